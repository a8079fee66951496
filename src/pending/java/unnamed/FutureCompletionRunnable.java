/*
 * Runnable that, when run, copies the value of a ListenableFuture into a ResolvableFuture. It acts
 * only while the owner's value is still this runnable and swaps it by compare-and-set, so
 * completion runs only when this runnable wins the swap.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletionRunnable implements Runnable {
    public final ResolvableFuture owner;
    public final ListenableFuture future;

    public FutureCompletionRunnable(ResolvableFuture owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (owner.value != this) {
            return;
        }
        if (ResolvableFuture.atomicHelper.casValue(owner, this, ResolvableFuture.getFutureValue(future))) {
            ResolvableFuture.complete(owner, false);
        }
    }
}
