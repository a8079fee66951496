/*
 * Does the field writes and compare-and-set steps used by a future's state, each compare-and-set
 * done while holding the future's monitor. The writes to a WaiterNode's next and thread fields
 * take no lock.
 */
package unnamed;

public final class AtomicHelperUpdater extends Bitmaps {
   public final void writeNext(WaiterNode waiter, WaiterNode next) {
      waiter.next = next;
   }

   public final void writeThread(WaiterNode waiter, Thread thread) {
      waiter.thread = thread;
   }

   /**
    * Compares by reference, not equals, and leaves the field unchanged on a mismatch; all three
    * cas methods lock the same future, so two of them never interleave on one future.
    */
   public final boolean casNext(FutureState future, WaiterNode expect, WaiterNode update) {
      synchronized(future) {
         if (future.waiters != expect) {
            return false;
         }
         future.waiters = update;
      }
      return true;
   }

   public final boolean casListeners(FutureState future, ListenerNode expect, ListenerNode update) {
      synchronized(future) {
         if (future.listeners != expect) {
            return false;
         }
         future.listeners = update;
      }
      return true;
   }

   public final boolean casValue(FutureState future, Object expect, Object update) {
      synchronized(future) {
         if (future.value != expect) {
            return false;
         }
         future.value = update;
      }
      return true;
   }
}
