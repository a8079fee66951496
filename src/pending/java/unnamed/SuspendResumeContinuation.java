/*
 * Continuation for a suspending call on Owner: invokeSuspend stores the delivered result, sets the
 * sign bit of res with 0x80000000 and re-enters Owner.resume with this object as its continuation.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SuspendResumeContinuation extends ContinuationBase {
    public ExecutionContext context;
    public LinkedHashMap ctx;
    public String me;
    public Owner node;
    public int res;
    public Object result;
    public final Owner owner;

    public SuspendResumeContinuation(Owner reconciler, Continuation continuation) {
        super(continuation);
        this.owner = reconciler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.res |= 0x80000000;
        return Owner.resume(this.owner, null, this);
    }
}
