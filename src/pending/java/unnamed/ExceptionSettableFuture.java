/*
 * Job that calls attachToParent with null on construction. setException wraps the throwable in a
 * FailedState and returns completeWith's result.
 */
package unnamed;

public final class ExceptionSettableFuture extends JobCore implements CompletableJobHandle {
    public ExceptionSettableFuture() {
        super(true);
        attachToParent(null);
    }

    public final boolean setException(Throwable th) {
        return completeWith(new FailedState(th, false));
    }
}
