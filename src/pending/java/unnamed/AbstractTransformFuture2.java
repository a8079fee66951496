/*
 * Future that waits on an input future and then derives its own result by calling transform with
 * the stored function and the input's value. run is meant to execute once the input is done. It
 * claims the input, copies any cancellation or failure from the input, or stores the transformed
 * value through setResult. afterDone sends a cancellation of this future back to the input and
 * drops both references, and pendingToString describes whichever of the two is still held.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class AbstractTransformFuture2 extends FluentFutureBase implements Runnable {
    public static final int NOT_SET = 0;
    public ListenableFuture inputFuture;
    public Object function;

    public AbstractTransformFuture2(ListenableFuture listenableFuture, Object obj) {
        listenableFuture.getClass();
        this.inputFuture = listenableFuture;
        obj.getClass();
        this.function = obj;
    }

    public abstract Object transform(Object obj, Object obj2) throws IOException;

    public abstract void setResult(Object obj);

    @Override
    public final void afterDone() {
        Future future = this.inputFuture;
        // Cancels the input only while it is still held and this future ended cancelled. The input
        // is told whether this cancellation asked for an interrupt.
        if (future != null & this.value instanceof CancelledValue) {
            future.cancel(wasInterrupted());
        }
        // Releasing both references on completion lets the input and the function be collected and
        // makes any later run return early.
        this.inputFuture = null;
        this.function = null;
    }

    @Override
    public final String pendingToString() {
        String str;
        ListenableFuture listenableFuture = this.inputFuture;
        Object obj = this.function;
        String pendingToString = super.pendingToString();
        if (listenableFuture != null) {
            str = "inputFuture=[" + listenableFuture + "], ";
        } else {
            str = "";
        }
        if (obj != null) {
            return str + "function=[" + obj + "]";
        } else if (pendingToString != null) {
            return str.concat(pendingToString);
        } else {
            return null;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ListenableFuture listenableFuture = this.inputFuture;
        Object obj = this.function;
        // Returns early when this future is already cancelled or when an earlier run has already
        // cleared its fields.
        if (this.value instanceof CancelledValue | listenableFuture == null | obj == null) {
            return;
        }
        // The input is cleared before any work, so afterDone will not cancel an input that has
        // already been consumed.
        this.inputFuture = null;
        if (listenableFuture.isCancelled()) {
            // Adopting the cancelled input copies its cancelled state into this future.
            setFuture(listenableFuture);
            return;
        }
        Object input;
        try {
            input = FutureResults.getDoneValue(listenableFuture);
        } catch (CancellationException unused) {
            // A cancellation seen while reading the input is treated as a plain cancellation,
            // without interrupting.
            cancel(false);
            return;
        } catch (ExecutionException e) {
            // The cause is unwrapped, so callers see the input's own failure and not the
            // ExecutionException wrapper.
            setException(e.getCause());
            return;
        } catch (Exception | Error e2) {
            setException(e2);
            return;
        }
        Object transform;
        try {
            transform = transform(obj, input);
        } catch (Throwable th) {
            try {
                if (th instanceof InterruptedException) {
                    // Restores the thread's interrupt flag that catching InterruptedException
                    // cleared, before recording the failure.
                    Thread.currentThread().interrupt();
                }
                setException(th);
            } finally {
                // The function is cleared even if setException throws.
                this.function = null;
            }
            return;
        }
        // The function is dropped before setResult, so it is no longer held once the result is
        // stored.
        this.function = null;
        setResult(transform);
    }
}
