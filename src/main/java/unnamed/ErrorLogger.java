/*
 * Reports failures from loading a Lottie composition, with the reaction fixed by the mode given at
 * construction. Mode 0 writes the throwable's message to the error log. Any other mode treats
 * socket, closed-channel, interrupted I/O, protocol, SSL, unknown-host and unknown-service
 * exceptions as load failures. It warns about those once, using the shared set in
 * InstanceRegistry.entries, and passes every other throwable on as a parse failure.
 */
package unnamed;

import android.util.Log;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

/** Failure listeners of Lottie compositions (mode 1 is Lottie's default: network failures are logged once, others thrown). */
public final class ErrorLogger implements com.airbnb.lottie.LottieListener<Throwable> {
    /**
     * Shared instance in mode 0, so it only logs.
     */
    public static final ErrorLogger ERROR_LOGGER = new ErrorLogger(0);
    public final int mode;

    public ErrorLogger(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onResult(Throwable result) {
        switch (mode) {
            case 0:
                Throwable error = (Throwable) result;
                String tag = StringResolver.decode("", "");
                // A null throwable gives a null message, which the concatenation below renders as
                // "null" instead of failing.
                String str = error != null ? error.getMessage() : null;
                Log.e(tag, StringResolver.decode("", "") + str);
                return;
            default:
                Throwable error2 = (Throwable) result;
                if ((error2 instanceof SocketException) || (error2 instanceof ClosedChannelException) || (error2 instanceof InterruptedIOException) || (error2 instanceof ProtocolException) || (error2 instanceof SSLException) || (error2 instanceof UnknownHostException) || (error2 instanceof UnknownServiceException)) {
                    String str2 = "Unable to load composition.";
                    // The set is keyed on the fixed message text, so only the first network
                    // failure is logged and later ones return quietly.
                    if (!InstanceRegistry.entries.contains(str2)) {
                        Log.w("LOTTIE", str2, error2);
                        InstanceRegistry.entries.add(str2);
                        return;
                    }
                    return;
                }
                // Any throwable not matched above goes on with the parse message and itself as the
                // cause.
                TypedDispatcher.throwIllegalStateWithCause("Unable to parse composition", error2);
                return;
        }
    }
}
