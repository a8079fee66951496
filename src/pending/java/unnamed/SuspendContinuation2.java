/*
 * Holds resume state for DelegatingDensity.awaitStart: invokeSuspend stores the result, sets the
 * top bit of labelBits and calls awaitStart again with this object.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {

    public final DelegatingDensity coroutine;
    public Object result;
    public int labelBits;
    public DelegatingDensity pendingCoroutine;

    public SuspendContinuation2(DelegatingDensity coroutine, ContinuationBase completion) {
        super(completion);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= Integer.MIN_VALUE;
        return coroutine.awaitStart(this);
    }
}
