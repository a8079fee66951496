/*
 * Future that takes on the outcome of another future when it is run. run hands the held delegate
 * to setFuture, and completion drops the reference through afterDone.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelegateFuture extends AbstractListenableFuture implements Runnable {
    public ListenableFuture delegate;

    @Override // unnamed.AbstractListenableFuture
    public final String pendingToString() {
        ListenableFuture listenableFuture = this.delegate;
        if (listenableFuture != null) {
            return "delegate=[" + listenableFuture + "]";
        }
        return null;
    }

    @Override // unnamed.AbstractListenableFuture
    public final void afterDone() {
        // Releasing the delegate on completion also makes pendingToString return null.
        this.delegate = null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ListenableFuture listenableFuture = this.delegate;
        if (listenableFuture != null) {
            // Does nothing when there is no delegate, for example when run is called after
            // completion.
            setFuture(listenableFuture);
        }
    }
}
