/*
 * Cancellation handler that, when its job is cancelled, cancels the held continuation together
 * with its parent; it always reports itself as inactive.
 */
package unnamed;

public final class ContinuationCancelHandler extends JobCancellationNode {

    public final ParentBoundContinuation continuation;


    public ContinuationCancelHandler(ParentBoundContinuation continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable th) {
        this.continuation.cancelWithParent();
        throw null;
    }
}
