/*
 * Carries a result and a label into owner.execute each time invokeSuspend runs, with fields that
 * hold state between calls.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public d16 collector;
    public final SuspendingOwner owner;
    public Object savedState;
    public Object value;
    public int label;

    public SuspendingContinuation(SuspendingOwner suspendingOwner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = suspendingOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit marks label but leaves its lower bits intact: label 2 becomes
        // Integer.MIN_VALUE | 2.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
