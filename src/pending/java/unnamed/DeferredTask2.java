/*
 * Runnable that completes a FutureBuilder with the supplier's value, or with the error it throws,
 * unless the shared cancellation flag is already set. Both branches of mode run the same steps.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredTask2 implements Runnable {
    public final int mode;
    public final Supplier2 supplier;
    public final FutureBuilder callback;
    public final AtomicBoolean cancelled;

    public DeferredTask2(AtomicBoolean atomicBoolean, FutureBuilder futureBuilder, Supplier2 supplier, int i) {
        this.mode = i;
        this.cancelled = atomicBoolean;
        this.callback = futureBuilder;
        this.supplier = supplier;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // The flag is read once, before the supplier runs; a cancellation set after this
                // check stops neither the supplier nor the completion.
                if (!this.cancelled.get()) {
                    try {
                        // A Throwable from the supplier or from set() is passed to setException
                        // instead of escaping to the thread running this task.
                        this.callback.set(this.supplier.invoke());
                    } catch (Throwable th) {
                        this.callback.setException(th);
                    }
                }
                break;
            default:
                if (!this.cancelled.get()) {
                    try {
                        this.callback.set(this.supplier.invoke());
                    } catch (Throwable th2) {
                        this.callback.setException(th2);
                    }
                }
                break;
        }
    }
}
