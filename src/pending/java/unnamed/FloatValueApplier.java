/*
 * Copies the current value of a SessionState2 into the velocity of the ValueTracker passed to
 * invoke. Every mode does the same copy and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatValueApplier extends LambdaBase implements Function1<Object, Object> {
    public final int mode;
    public final SessionState2 source;

    public FloatValueApplier(SessionState2 source, int mode) {
        super(1);
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ValueTracker valueTracker = (ValueTracker) obj;
                valueTracker.getClass();
                // The source value must be a Number. It is read on each call, so the tracker gets
                // the value current at invocation time, not at construction.
                valueTracker.velocity = ((Number) this.source.getValue()).floatValue();
                return Unit.INSTANCE;
            default:
                ValueTracker otherTracker = (ValueTracker) obj;
                otherTracker.getClass();
                otherTracker.velocity = ((Number) this.source.getValue()).floatValue();
                return Unit.INSTANCE;
        }
    }
}
