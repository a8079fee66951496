/*
 * A continuation whose invokeSuspend stores the result, sets the sign bit of label, and calls
 * qd3.a with itself, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class CoroutineContinuation extends t41 {
    public Object result;
    public int label;

    public CoroutineContinuation(r41 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        qd3.a(null, null, null, this);
        return Unit.INSTANCE;
    }
}
