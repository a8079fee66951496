/*
 * Carries out the atomic field operations of a future through five field updaters given at
 * construction. Two methods write a waiter node's next link and thread with lazySet, which is an
 * ordered write without a full fence. Three methods each pass one updater, the future and the
 * expected and new values to zzi.a, then return its boolean result. That covers the listener head,
 * the stored value and the waiter head.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzi;
import com.google.android.gms.internal.play_billing.zzo;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterAtomicHelper extends FutureAtomicOps {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waiterUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public UpdaterAtomicHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waiterUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waiterUpdater = waiterUpdater;
        this.headUpdater = headUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void lazySetNext(WaiterNode waiter, WaiterNode next) {
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void lazySetThread(WaiterNode waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final boolean casListeners(zzo future, ListenerNode expect, ListenerNode update) {
        // Uses headUpdater with the listener nodes.
        return zzi.a(this.headUpdater, future, expect, update);
    }

    @Override
    public final boolean casValue(zzo future, Object expect, Object update) {
        return zzi.a(this.valueUpdater, future, expect, update);
    }

    @Override
    public final boolean casNext(zzo future, WaiterNode expect, WaiterNode update) {
        // Uses waiterUpdater, not nextUpdater.
        return zzi.a(this.waiterUpdater, future, expect, update);
    }
}
