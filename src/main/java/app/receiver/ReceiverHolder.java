package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/** A broadcast receiver that holds its owner weakly and hands it each broadcast's action. */
public class ReceiverHolder<T extends ReceiverHolder.ReceiverCallback> extends BroadcastReceiver {

    /** The owner's hook; owners implement it under whichever of these names they use. */
    public interface ReceiverCallback {
        default void onReceive(Context context, String action, Intent intent) {
            onReceiveAction(context, action, intent);
        }

        default void onReceiveAction(Context context, String action, Intent intent) {
            onBroadcastReceived(context, action, intent);
        }

        default void onBroadcastReceived(Context context, String action, Intent intent) {
        }
    }

    private final WeakReference<T> owner;

    public ReceiverHolder(T owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        T target = owner.get();
        if (target != null && intent != null && intent.getAction() != null) {
            target.onReceive(context, intent.getAction(), intent);
        }
    }
}
