/*
 * Lifecycle observer that connects one keyed result callback to a shared result store.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LifecycleObserverAdapter implements LifecycleObserverBase {
    public final ResultStore owner;
    public final String key;
    public final ResultCallback callback;
    public final ResultFactory factory;

    public LifecycleObserverAdapter(ResultStore resultStore, String key, ResultCallback resultCallback, ResultFactory resultFactory) {
        this.owner = resultStore;
        this.key = key;
        this.callback = resultCallback;
        this.factory = resultFactory;
    }

    @Override
    public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
        ResultStore owner2 = this.owner;
        Map entries = owner2.entries;
        LifecycleEvent onStart = LifecycleEvent.ON_START;
        String key2 = this.key;
        if (onStart == event) {
            Bundle bundle2 = owner2.savedState;
            LinkedHashMap pending = owner2.pending;
            // Registration comes first, so that from this point results for the key go through the
            // stored factory and callback pair.
            entries.put(key2, new TypedPair(this.factory, this.callback));
            // The pending result is removed before delivery, so a later ON_START does not deliver
            // it a second time. containsKey is used so that a stored null still counts as pending.
            if (pending.containsKey(key2)) {
                Object pendingResult = pending.get(key2);
                pending.remove(key2);
                this.callback.deliver(pendingResult);
            }
            RestoredState state = (RestoredState) CloseableUtils.get(bundle2, key2, RestoredState.class);
            if (state != null) {
                // The saved state is also removed before delivery, so a restored result is handed
                // over at most once. The factory rebuilds it from the saved value and index.
                bundle2.remove(key2);
                this.callback.deliver(this.factory.restore(state.value, state.index));
            }
        } else {
            if (LifecycleEvent.ON_STOP == event) {
                entries.remove(key2);
            } else {
                if (LifecycleEvent.ON_DESTROY == event) {
                    owner2.release(key2);
                }
            }
        }
    }
}
