/*
 * Continuation frame for SuspendRetrier.retry: on resume it stores the incoming result and calls
 * retry again, passing itself.
 */
package unnamed;

public final class SuspendRetryContinuation extends ContinuationBase {
    public Object result;
    public int resultFlags;
    public final SuspendRetrier retrier;

    public SuspendRetryContinuation(SuspendRetrier suspendRetrier, ContinuationBase continuation) {
        super(continuation);
        this.retrier = suspendRetrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the other flag bits.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.retrier.retry(null, this);
    }
}
