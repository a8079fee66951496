/*
 * Continuation for Repository.process: resuming it stores the result and calls process again with
 * this same object.
 */
package unnamed;

public final class SuspendContinuation8 extends ContinuationBase {

    public final Repository owner;

    public Object result;

    public int label;

    public Repository savedOwner;

    public CompletableDeferred savedSource;

    public SuspendContinuation8(Repository owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // Sets the sign bit of label and leaves its lower bits as they were, before the re-entry.
        this.label |= Integer.MIN_VALUE;
        return Repository.process(owner, this);
    }
}
