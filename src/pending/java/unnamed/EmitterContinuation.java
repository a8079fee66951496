/*
 * Continuation for a suspended emit on its collector, keeping the value it resumed with and a
 * state label.
 */
package unnamed;

public final class EmitterContinuation extends ContinuationBase {
    public Object result;
    public int label;

    public final SafeCollectorWrapper collector;

    public EmitterContinuation(SafeCollectorWrapper collector, SuspendContinuation continuation) {
        this.collector = collector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks a resumption, so emit continues from this state instead of
        // starting again.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
