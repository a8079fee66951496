/*
 * Continuation frame for a suspending call in owner. invokeSuspend records the resume value, sets
 * the sign bit of label, and re-enters owner.runNext with this frame, which then reads result and
 * label.
 */
package unnamed;

public final class SuspendContinuation6
extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendChain owner;

    public SuspendContinuation6(SuspendChain owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Stored before re-entry so runNext sees the value this continuation was resumed with.
        this.result = object;
        // Flags the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runNext(this);
    }
}
