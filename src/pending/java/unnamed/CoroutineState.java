/*
 * Continuation frame for ColorResolver.resolve. On resume it keeps the result, sets the sign bit
 * of label and calls resolve again with itself.
 */
package unnamed;

public final class CoroutineState extends ContinuationBase {

    public ColorSource source;
    public Object result;
    public int label;

    public CoroutineState(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ColorResolver.resolve(null, this);
    }
}
