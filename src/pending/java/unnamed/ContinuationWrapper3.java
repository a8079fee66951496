/*
 * A continuation that stores each resumed result and calls delegate again with itself as the
 * continuation, so that delegate can read label and result to carry on.
 */
package unnamed;

public final class ContinuationWrapper3 extends ContinuationBase {

    public final SuspendFunction delegate;
    public int label;
    public Object result;
    public StepCounterSource stateHolder;

    public ContinuationWrapper3(SuspendFunction fn4, ContinuationBase tfc) {
        super(tfc);
        delegate = fn4;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // ORing with Integer.MIN_VALUE sets only the top bit and keeps label's lower bits.
        label = label | Integer.MIN_VALUE;
        return delegate.invoke(null, this);
    }

}
