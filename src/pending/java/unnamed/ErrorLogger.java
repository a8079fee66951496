package unnamed;

import android.util.Log;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class ErrorLogger implements ResultListener {
    public static final ErrorLogger ERROR_LOGGER = new ErrorLogger(0);
    public final int mode;

    public ErrorLogger(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 0:
                Throwable error = (Throwable) result;
                String tag = StringResolver.decode("", "");
                String str = error != null ? error.getMessage() : null;
                Log.e(tag, StringResolver.decode("", "") + str);
                return;
            default:
                Throwable error2 = (Throwable) result;
                DrawHelper drawHelper = DrawUtils.helper;
                if ((error2 instanceof SocketException) || (error2 instanceof ClosedChannelException) || (error2 instanceof InterruptedIOException) || (error2 instanceof ProtocolException) || (error2 instanceof SSLException) || (error2 instanceof UnknownHostException) || (error2 instanceof UnknownServiceException)) {
                    LottieLog lottieLog = LottieLog.INSTANCE;
                    String str2 = "Unable to load composition.";
                    lottieLog.getClass();
                    if (!InstanceRegistry.entries.contains(str2)) {
                        Log.w("LOTTIE", str2, error2);
                        InstanceRegistry.entries.add(str2);
                        return;
                    }
                    return;
                }
                TypedDispatcher.throwIllegalStateWithCause("Unable to parse composition", error2);
                return;
        }
    }
}
