/*
 * Holds suspension state for a SuspendOwner call. Three spilled fields, result and label keep
 * values across resumes, and invokeSuspend stores the result, sets the top bit of label and calls
 * owner.resume again with this wrapper.
 */
package unnamed;

public final class ContinuationWrapper2 extends ContinuationBase {

    public Object spilledFirst;
    public Object spilledSecond;
    public Object spilledThird;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public ContinuationWrapper2(SuspendOwner owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.resume(null, this);
    }

}
