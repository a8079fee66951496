/*
 * Resumes a suspended PrefsKeyPredicate.hasAnyKey call: invokeSuspend stores the incoming result,
 * sets label's sign bit and calls hasAnyKey again with a null first argument and this object as
 * continuation.
 */
package unnamed;

/**
 * Continuation for the suspending {@link PrefsKeyPredicate#hasAnyKey} call
 * of the wrapped [delegate].
 */
public final class ResultContinuation extends ContinuationBase {

    public PrefsKeyPredicate receiver;
    public Object result;
    public int label;
    public final PrefsKeyPredicate delegate;

    public ResultContinuation(PrefsKeyPredicate delegate, ContinuationBase parent) {
        super(parent);
        this.delegate = delegate;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.hasAnyKey(null, this);
    }
}
