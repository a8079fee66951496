/*
 * Performs the atomic field operations on a future's state using AtomicReferenceFieldUpdater on
 * the fields named a, b and c. A Waiter holds a thread in a and the next waiter in b; a
 * FutureState holds its value in a, its listeners in b and its waiters in c. The compare-and-set
 * methods report success only when the field held the expected reference. The getAndClear methods
 * swap in a TOMBSTONE so each list is handed out only once.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhbr;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReflectionAtomicHelper extends AtomicHelper {
    public static final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdaterWaiter =
            AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "a");
    public static final AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdaterWaiter =
            AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "b");

    public static final AtomicReferenceFieldUpdater<FutureState, Waiter> waitersUpdater =
            AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Waiter.class, "c");
    public static final AtomicReferenceFieldUpdater<FutureState, Listener> listenersUpdater =
            AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Listener.class, "b");
    public static final AtomicReferenceFieldUpdater<FutureState, Object> valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Object.class, "a");

    @Override
    public void setThread(Waiter waiter, Thread value) {
        // lazySet is an ordered store without a full fence, so other threads are only guaranteed
        // to see the value after a later synchronizing action, such as a CAS, on the same object.
        threadUpdaterWaiter.lazySet(waiter, value);
    }

    @Override
    public void setNext(Waiter waiter, Waiter value) {
        nextUpdaterWaiter.lazySet(waiter, value);
    }

    @Override
    public boolean casWaiters(FutureState owner, Waiter expected, Waiter update) {
        // The loop retries only while the field still holds expected. If another thread has
        // already changed it, the method returns false.
        while (!waitersUpdater.compareAndSet(owner, expected, update)) {
            if (waitersUpdater.get(owner) != expected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean casListeners(zzhbr owner, Listener expected, Listener update) {
        while (!listenersUpdater.compareAndSet(owner, expected, update)) {
            if (listenersUpdater.get(owner) != expected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Listener getAndClearListeners(zzhbr owner) {
        // Returns the previous listener list. A second call returns TOMBSTONE itself, and any
        // later casListeners whose expected value is not TOMBSTONE fails.
        return listenersUpdater.getAndSet(owner, Listener.TOMBSTONE);
    }

    @Override
    public Waiter getAndClearWaiters(zzhbr owner) {
        return waitersUpdater.getAndSet(owner, Waiter.TOMBSTONE);
    }

    @Override
    public boolean casValue(FutureState owner, Object expected, Object update) {
        // Expected values are compared by reference with !=, not with equals.
        while (!valueUpdater.compareAndSet(owner, expected, update)) {
            if (valueUpdater.get(owner) != expected) {
                return false;
            }
        }
        return true;
    }
}
