package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread handler that passes its messages to a callback it holds weakly. */
public class CountdownHandler extends Handler {
    private final WeakReference<MessageHandlerCallback> callback;

    public CountdownHandler(MessageHandlerCallback callback) {
        this(callback, Looper.getMainLooper());
    }

    public CountdownHandler(MessageHandlerCallback callback, Looper looper) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandlerCallback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
