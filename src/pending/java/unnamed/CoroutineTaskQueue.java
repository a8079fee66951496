package unnamed;

import java.util.ArrayList;

/**
 * Coroutine-context element that lets suspended callers wait for the next frame time. withFrame
 * queues a callback with its continuation, and the first caller of an empty queue runs the shared
 * task. dispatchAll later invokes every queued callback with the frame time and resumes each
 * caller with the outcome. If the task throws, that failure is recorded once, and every queued and
 * later caller is resumed with it. All list, counter and failure changes happen under one lock.
 */
public final class CoroutineTaskQueue implements CoroutineContextElement {
   public final SemanticsObserverAction task;
   /**
    * Guards pending, next, counter and failure.
    */
   public final Object lock;
   /**
    * pending receives new waiters, and next is the spare list that dispatchAll swaps in.
    */
   public ArrayList pending;
   public ArrayList next;
   /**
    * Set to 1 when the first waiter arrives and back to 0 when the waiters are dispatched or
    * failed.
    */
   public final AtomicCounter counter;
   /**
    * Once set it is never cleared, so every later withFrame fails at once.
    */
   public Throwable failure;

   public CoroutineTaskQueue(SemanticsObserverAction task) {
      this.task = task;
      this.lock = new Object();
      this.pending = new ArrayList<>();
      this.next = new ArrayList<>();
      this.counter = new AtomicCounter(0);
   }

   // Swaps the waiter lists, then runs every waiting callback with the frame time and resumes its continuation.
   public final void dispatchAll(long frameTimeNanos) {
      synchronized (this.lock) {
         // Java monitors are reentrant, so a callback that calls withFrame during this loop adds
         // to the swapped-in list rather than to clearList, and the loop's fixed size stays valid.
         ArrayList clearList = this.pending;
         this.pending = this.next;
         this.next = clearList;
         this.counter.set(0);
         int i = 0;

         for (int size = clearList.size(); i < size; ++i) {
            SourcePair pathSpan = (SourcePair) clearList.get(i);
            Callback3 continuation = pathSpan.target;
            Object result;

            try {
               result = pathSpan.source.invoke(frameTimeNanos);
            } catch (Throwable e) {
               // A throwing callback only fails its own caller, and the remaining callbacks still
               // run.
               result = new ResultFailure(e);
            }

            continuation.resumeWith(result);
         }

         // The emptied list becomes the spare for the next swap.
         clearList.clear();
      }
   }

   @Override
   public final Object withFrame(UnaryFunction block, ContinuationBase uCont) {
      // The continuation is made cancellable before it is queued, so the cancellation handler
      // below can attach to it.
      Callback3 continuation = new Callback3(1, Errors.intercepted(uCont));
      continuation.initCancellability();
      SourcePair awaiter = new SourcePair(continuation, block);
      settled: {
         boolean wasEmpty;
         synchronized (this.lock) {
            Throwable waitersError = this.failure;
            if (waitersError != null) {
               continuation.resumeWith(new ResultFailure(waitersError));
               break settled;
            }
            wasEmpty = this.pending.isEmpty();
            this.pending.add(awaiter);
            if (wasEmpty) {
               this.counter.set(1);
            }
         }

         // Registered outside the lock, with this queue and the awaiter, so a cancelled waiter can
         // be taken out.
         continuation.invokeOnCancellation(new CancellationHandler(8, this, awaiter));
         // The first waiter starts the task; if it fails, every pending waiter fails with it.
         if (wasEmpty) {
            SemanticsObserverAction task = this.task;
            try {
               task.invoke();
            } catch (Throwable throwable) {
               synchronized (this.lock) {
                  // Only the first failure is kept, and the waiters are failed and cleared under
                  // the lock so none is resumed twice.
                  if (this.failure == null) {
                     this.failure = throwable;
                     ArrayList waiters = this.pending;
                     int size = waiters.size();

                     for (int i = 0; i < size; ++i) {
                        ((SourcePair) waiters.get(i)).target.resumeWith(new ResultFailure(throwable));
                     }

                     this.pending.clear();
                     this.counter.set(0);
                  }
               }
            }
         }
      }

      return continuation.getResult();
   }

   @Override
   public final Object fold(Object initial, BinaryFunction operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public final ContextElement get(ContextKey key) {
      return UiUtils.getIfKeyEquals(this, key);
   }

   @Override
   public final CoroutineContext minusKey(ContextKey key) {
      return UiUtils.getIfKeyMatches(this, key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return UiUtils.combineContext(this, context);
   }
}
