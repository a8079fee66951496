/*
 * Continuation object for StateFlowImpl.collect. On resume it stores the result, marks label, and
 * calls collect again with a null collector and itself. It then always returns
 * COROUTINE_SUSPENDED, whatever collect returns.
 */
package unnamed;

public final class CollectContinuation extends ContinuationBase {
    public StateFlowImpl savedFlow;
    public CoroutineContextHolder savedSubscriber;
    public Object savedValue;
    public final StateFlowImpl flow;
    public FlowCollector3 savedCollector;
    public ExclusiveOwnerState savedSlot;
    public int label;
    public Object result;

    public CollectContinuation(StateFlowImpl flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the high bit of label is set. The lower bits keep whatever value was stored before.
        this.label |= 0x80000000;
        this.flow.collect(null, this);
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
