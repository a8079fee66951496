/*
 * Atomic field updaters on FutureStateBase: one installs a Set into field h at most once, and the
 * other decrements the int field i and returns the new value.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHelper2
extends AppUtils {
    public static final AtomicReferenceFieldUpdater setUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureStateBase.class, Set.class, "h");
    public static final AtomicIntegerFieldUpdater countUpdater = AtomicIntegerFieldUpdater.newUpdater(FutureStateBase.class, "i");

    @Override
    public final void setProperties(AggregateTask task, Set set) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        // Tries to swap null for set. If the CAS fails but the field still reads null, it retries.
        // Once another thread has stored a value, the loop ends and that value is kept.
        do {
            if ((atomicReferenceFieldUpdater = setUpdater).compareAndSet(task, null, set)) return;
        } while (atomicReferenceFieldUpdater.get(task) == null);
    }

    @Override
    public final int getIndex(AggregateTask task) {
        return countUpdater.decrementAndGet(task);
    }
}
