package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

// A broadcast receiver that hands what it receives to its owner, held weakly.
public class AdsReceiver<T extends AdsReceiver.ReceiverListener> extends BroadcastReceiver {

    public interface ReceiverListener {
        void onReceive(Context context, String action, Intent intent);
    }

    private final WeakReference<T> owner;

    public AdsReceiver(T owner) {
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
