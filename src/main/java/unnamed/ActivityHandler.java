package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** The main-thread handler of a screen: hands each message to the screen while it is still referenced (RemoveAdActivity2). */
public final class ActivityHandler extends Handler {
    private final WeakReference<MessageCallback> screen;

    public ActivityHandler(MessageCallback screen) {
        super(Looper.getMainLooper());
        this.screen = new WeakReference<>(screen);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = screen.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
