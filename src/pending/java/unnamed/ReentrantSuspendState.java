/*
 * Continuation state for ThrottledStream.callSuspend: invokeSuspend stores the resumed result,
 * sets the high bit of label and re-enters callSuspend with this state.
 */
package unnamed;

public final class ReentrantSuspendState extends ContinuationBase {
    public int label;
    public Object result;
    public final ThrottledStream stream;

    public ReentrantSuspendState(ThrottledStream stream, ContinuationBase completion) {
        super(completion);
        this.stream = stream;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.stream.callSuspend(0, this);
    }
}
