/*
 * A continuation with channel and buffer fields, whose invokeSuspend stores the result, sets
 * label's sign bit, and calls r81.k0 with itself.
 */
package unnamed;

public final class SuspendContinuation3 extends t41 {
    public id0 channel;
    public za0 buffer;
    public Object result;
    public int label;

    public SuspendContinuation3(r41 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return r81.k0(null, this);
    }
}
