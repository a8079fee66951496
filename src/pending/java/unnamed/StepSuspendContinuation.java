/*
 * Holds the state of a suspended emitAll call: on resumption it stores the result, sets the top
 * bit of label, and calls CatchHandlerKt.emitAll again with itself.
 */
package unnamed;

import java.util.Iterator;

public final class StepSuspendContinuation extends ContinuationBase {
    public ValueCollector L$0;
    public Iterator L$1;
    public Object result;
    public int label;

    public StepSuspendContinuation(Continuation2 $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return CatchHandlerKt.emitAll(null, null, this);
    }
}
