/*
 * When the activity stops, drains the subscription list. For each non-null entry, it runs the
 * removal task and removes its key from the shared StorageSubscriptions registry.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.ArrayList;

public final class StorageLifecycleCallback extends LifecycleCallback {
    public final ArrayList subscriptions;

    public StorageLifecycleCallback(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment);
        this.subscriptions = new ArrayList();
        // Passes itself to the fragment's d, under the StorageOnStopCallback tag.
        this.mLifecycleFragment.d("StorageOnStopCallback", this);
    }

    @Override
    public final void onStop() {
        ArrayList activeSubscriptions;
        ArrayList arrayList = this.subscriptions;
        synchronized (arrayList) {
            // The list is copied and cleared while holding its lock, and the work is then done on
            // the copy, so removal tasks run without the lock held.
            activeSubscriptions = new ArrayList(arrayList);
            arrayList.clear();
        }
        int size = activeSubscriptions.size();
        int index = 0;
        while (index < size) {
            Object next = activeSubscriptions.get(index);
            index++;
            StorageSubscription subscription = (StorageSubscription) next;
            if (subscription != null) {
                Log.d("StorageOnStopCallback", "removing subscription from activity.");
                subscription.removal.run();
                StorageSubscriptions.registry.remove(subscription.key);
            }
        }
    }
}
