/*
 * Continuation frame for TaggedHolder.awaitResult: on resume it stores the result in token, flags
 * state and calls awaitResult again with itself, so that method can go on from the state and
 * context kept here.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase {
    public ResultSupplier context;
    public final TaggedHolder owner;
    public int state;
    public Object token;

    public ResumeContinuation(TaggedHolder tag, ContinuationBase preceding) {
        super(preceding);
        this.owner = tag;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.token = result;
        // sign bit marks the call as resumed for the suspending method
        this.state |= 0x80000000;
        Object awaitResult = this.owner.awaitResult(this);
        return awaitResult;
    }
}
