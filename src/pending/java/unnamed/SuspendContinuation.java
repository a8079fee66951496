/*
 * Continuation frame for the suspending process call on SessionEventSource. Its fields hold the
 * values that call keeps across suspensions. Resuming stores the result, sets the sign bit of
 * label, and re-enters process with this same frame.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final SessionEventSource owner;

    public Object savedValue;
    public ComponentType stateHolder;
    public Map copiedMap;
    public Map map;
    public Iterator iterator;

    public SuspendContinuation(SessionEventSource sessionEventSource, ContinuationBase continuation) {
        super(continuation);
        this.owner = sessionEventSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resumed, while the lower bits still hold the suspension
        // point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
