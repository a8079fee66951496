/*
 * Runs a Callable that yields a LottieResult, either at once on the calling thread or on a shared
 * cached thread pool, and stores that result at most once. setResult posts
 * DispatchRunnable3LibraryParts to the main thread. Listeners registered after a result exists are
 * called at once and are also kept in insertion-ordered sets.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ListenableResult {
   public static final ExecutorService executor = Executors.newCachedThreadPool();
   public final LinkedHashSet successListeners;
   public final LinkedHashSet failureListeners;
   public final Handler handler;
   public volatile LottieResult result;

   public ListenableResult(Callable callable, boolean runNow) {
      this.successListeners = new LinkedHashSet(1);
      this.failureListeners = new LinkedHashSet(1);
      this.handler = new Handler(Looper.getMainLooper());
      this.result = null;
      // With runNow, the callable's return value, or any Throwable it throws, becomes the result
      // before the constructor returns.
      if (runNow) {
         try {
            this.setResult((LottieResult)callable.call());
         } catch (Throwable e) {
            this.setResult(new LottieResult(e));
         }
      } else {
         executor.execute(new CallableRunnable(this, callable, 0));
      }

   }

   /**
    * Reports a stored exception to the listener immediately, then adds the listener to
    * failureListeners; adding the same listener twice keeps one entry.
    */
   public final synchronized void addSuccessListener(ResultListener p0) {
      LottieResult it = this.result;
      if (it != null && it.exception != null) {
         p0.onResult(it.exception);
      }

      this.failureListeners.add(p0);
   }

   /**
    * Reports a stored value immediately, then adds the listener to successListeners.
    */
   public final synchronized void addFailureListener(ResultListener p0) {
      LottieResult it = this.result;
      if (it != null && it.value != null) {
         p0.onResult(it.value);
      }

      this.successListeners.add(p0);
   }

   public final void setResult(LottieResult result) {
      if (this.result == null) {
         this.result = result;
         this.handler.post(new DispatchRunnable3LibraryParts(this, 0));
      } else {
         // A second call goes to SwitchDispatcher.throwIllegalState with the message shown.
         SwitchDispatcher.throwIllegalState("A task may only be set once.");
      }

   }
}
