/*
 * Continuation frame for owner.awaitFraction that keeps the resumed result and a label between
 * calls.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationBase {

    public final FallbackFraction owner;
    public int label;
    public Object result;

    public SuspendContinuation4(FallbackFraction owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Sets the sign bit of label before passing this frame back into awaitFraction.
        label |= Integer.MIN_VALUE;
        return owner.awaitFraction(this);
    }
}
