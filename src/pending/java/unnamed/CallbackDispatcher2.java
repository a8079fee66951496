/*
 * Completion callback whose behaviour depends on kind. Kind 0 treats target as a holder of a weak
 * processor reference, and any other value treats it as a reference counter.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class CallbackDispatcher2 implements CompletionCallback {
   public final int kind;
   public final Object target;

   public CallbackDispatcher2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void onResult(CompletionResult result) throws Exception {
      switch(this.kind) {
      case 0:
         WeakReference processorRef = (WeakReference)((ProcessorHolder)this.target).processorRef;
         LatestImageProcessor processor = (LatestImageProcessor)processorRef.get();
         // If the processor has already been collected, the result is dropped and nothing is
         // scheduled.
         if (processor != null) {
            processor.executor.execute(new DispatchRunnable10LibraryParts(processor, 9));
         }
         break;
      default:
         ReferenceCounter counter = (ReferenceCounter)this.target;
         CompletionCallback delegate;
         // Each result decrements pendingCount under the lock. close runs only if a close was
         // requested and the count has just reached zero (for example, from 1 to 0). The delegate
         // is read inside the lock but called after the lock is released.
         synchronized(counter.lock) {
            int remaining = --counter.pendingCount;
            if (counter.closeRequested && remaining == 0) {
               counter.close();
            }
            delegate = (CompletionCallback)counter.delegate;
         }

         if (delegate != null) {
            delegate.onResult(result);
         }
      }

   }
}
