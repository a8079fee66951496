/*
 * Atomic helper that emulates compare-and-set by locking the object that holds the field. Each cas
 * method succeeds only when the current reference is identical to the expected one, not merely
 * equal, and then stores the new one. takeWaiters and takeListeners swap in the TOMBSTONE sentinel
 * and return the previous value; once a field already holds TOMBSTONE it is left alone, so a
 * second take returns TOMBSTONE itself. setThread and setNext are plain writes with no lock.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhbr;

public final class SynchronizedAtomicHelper2 extends AtomicHelper {
    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final void setNext(Waiter waiter, Waiter waiter2) {
        waiter.next = waiter2;
    }

    @Override
    public final boolean casWaiters(FutureHolder futureHolder, Waiter waiter, Waiter waiter2) {
        // The read, compare and write all happen under the holder's monitor, so two callers racing
        // on the same holder cannot both succeed.
        synchronized (futureHolder) {
            if (futureHolder.waiters != waiter) {
                return false;
            }
            futureHolder.waiters = waiter2;
            return true;
        }
    }

    @Override
    public final boolean casListeners(zzhbr future, Listener listener, Listener listener2) {
        synchronized (future) {
            if (future.b != listener) {
                return false;
            }
            future.b = listener2;
            return true;
        }
    }

    @Override
    public final Waiter takeWaiters(zzhbr future) {
        Waiter waiter;
        Waiter waiter2 = Waiter.TOMBSTONE;
        synchronized (future) {
            waiter = future.c;
            if (waiter != waiter2) {
                future.c = waiter2;
            }
        }
        return waiter;
    }

    @Override
    public final Listener takeListeners(zzhbr future) {
        Listener listener;
        Listener listener2 = Listener.TOMBSTONE;
        synchronized (future) {
            listener = future.b;
            if (listener != listener2) {
                future.b = listener2;
            }
        }
        return listener;
    }

    @Override
    public final boolean casValue(FutureHolder futureHolder, Object obj, Object obj2) {
        synchronized (futureHolder) {
            if (futureHolder.value != obj) {
                return false;
            }
            futureHolder.value = obj2;
            return true;
        }
    }
}
