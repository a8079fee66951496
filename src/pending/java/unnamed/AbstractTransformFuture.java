/*
 * A future whose value comes from applying a transform to the result of an input ListenableFuture.
 * run takes the input's outcome, passes it with the stored function to doTransform, and hands the
 * return value to setResult; failures and cancellation become this future's exception or
 * cancellation. The two fields are the shared state: run and afterDone null them so the input and
 * function are not held afterwards, and a run that finds either null returns at once.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbup;
import com.google.android.gms.internal.ads.zzeqf;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public abstract class AbstractTransformFuture extends BaseFuture implements Runnable {
   public static final int ZERO;
   public ListenableFuture inputFuture;
   public Object function;

   static {
      ZERO = 0;
   }

   public AbstractTransformFuture(ListenableFuture inputFuture, Object function) {
      inputFuture.getClass();
      this.inputFuture = inputFuture;
      this.function = function;
   }

   /**
    * Subclasses apply function to the input result; any Throwable thrown here becomes this
    * future's exception.
    */
   public abstract Object doTransform(Object function, Object input) throws zzbup, zzeqf, IOException, JSONException;

   @Override
   public final void afterDone() {
      // Once this future completes, cancellation is forwarded to the input and both references are
      // dropped.
      ListenableFuture localInputFuture = this.inputFuture;
      propagateCancellationTo(localInputFuture);
      this.inputFuture = null;
      this.function = null;
   }

   @Override
   public final String pendingToString() {
      ListenableFuture localInputFuture = this.inputFuture;
      Object localFunction = this.function;
      String superString = super.pendingToString();
      String resultString = "";
      String message;
      if (localInputFuture != null) {
         message = localInputFuture.toString();
         StringBuilder messageBuilder = new StringBuilder(message.length() + 16);
         messageBuilder.append("inputFuture=[");
         messageBuilder.append(message);
         messageBuilder.append("], ");
         resultString = messageBuilder.toString();
      }

      if (localFunction != null) {
         message = localFunction.toString();
         StringBuilder messageBuilder = new StringBuilder(resultString.length() + 10 + message.length() + 1);
         messageBuilder.append(resultString);
         messageBuilder.append("function=[");
         messageBuilder.append(message);
         messageBuilder.append("]");
         return messageBuilder.toString();
      } else {
         return superString != null ? resultString + superString : null;
      }
   }

   public void run() {
      ListenableFuture localInputFuture = this.inputFuture;
      Object localFunction = this.function;
      // Returns when this future is cancelled or the fields were already cleared, so the body runs
      // only once.
      if (isCancelled() | localInputFuture == null | localFunction == null) {
         return;
      }

      // Clearing the input before its result is read means a repeated run exits at the check
      // above.
      this.inputFuture = null;
      if (localInputFuture.isCancelled()) {
         // A cancelled input is adopted as this future's outcome through setFuture.
         setFuture(localInputFuture);
         return;
      }

      Object sourceResult;
      try {
         sourceResult = zzhcy.j(localInputFuture);
      } catch (CancellationException e) {
         cancel(false);
         return;
      } catch (ExecutionException e) {
         setException(e.getCause());
         return;
      } catch (Exception e) {
         setException(e);
         return;
      } catch (Error e) {
         setException(e);
         return;
      }

      Object transformResult;
      try {
         transformResult = this.doTransform(localFunction, sourceResult);
      } catch (Throwable t) {
         try {
            // Restores the thread's interrupt flag when the transform was interrupted.
            if (t instanceof InterruptedException) {
               Thread.currentThread().interrupt();
            }

            setException(t);
         } finally {
            this.function = null;
         }

         return;
      }

      this.function = null;
      this.setResult(transformResult);
   }

   public abstract void setResult(Object result);
}
