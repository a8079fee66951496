/*
 * Continuation for SuspendBody.run: when resumed it stores the incoming result, sets the sign bit
 * of label, and calls run again with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation2 extends Continuation4 {
    public final /* synthetic */ SuspendBody owner;
    public int label;
    public Object result;

    public ResumeContinuation2(SuspendBody suspendBody, Continuation4 continuation) {
        super(continuation);
        this.owner = suspendBody;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
