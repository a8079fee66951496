package app.receiver;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

// A Handler that holds its owner weakly and hands each message to it.
public class WeakHandler<T> extends Handler {

    // the owner's message hook; owners implement whichever of these names they use
    public interface HandlerCallback {
        default void handleCallback(Message msg) {
            handleMessage(msg);
        }

        default void handleMessage(Message msg) {
            handleMessage2(msg);
        }

        default void handleMessage2(Message msg) {
            handleUiMessage(msg);
        }

        default void handleUiMessage(Message msg) {
        }
    }

    public interface Callback extends HandlerCallback {
    }

    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        this(owner, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public WeakHandler(T owner, Looper looper) {
        super(looper);
        this.owner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return owner.get();
    }

    @Override
    public void handleMessage(Message msg) {
        T target = owner.get();
        if (target instanceof HandlerCallback) {
            ((HandlerCallback) target).handleCallback(msg);
        }
    }
}
