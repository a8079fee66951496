/*
 * Base for flow operators that wrap an upstream flow and emit through the subclass's collectTo.
 * When capacity is -3 and the merged context either equals the collector's or keeps the same
 * AdapterHub.KEY element, collect skips the channel and collects directly or through
 * ActivityHelper.collectInContext. Every other case goes through the channel-based super.collect.
 * Each path returns COROUTINE_SUSPENDED when suspended and Unit otherwise.
 */
package unnamed;

public abstract class FlowTransform extends ChannelFlowBase {
    public final Flow flow;

    public FlowTransform(Flow flow, CoroutineContext coroutineContext, int i, OverflowPolicy overflowPolicy) {
        super(coroutineContext, i, overflowPolicy);
        this.flow = flow;
    }

    @Override
    public final Object collectToScope(StepCounterSource stepCounterSource, Continuation2 continuation) {
        // Wraps the channel side in a ChannelCollector so that collectTo can emit into it.
        Object collectTo = collectTo(new ChannelCollector(stepCounterSource), continuation);
        return collectTo == CoroutineSingletons.COROUTINE_SUSPENDED ? collectTo : Unit.INSTANCE;
    }

    @Override
    public final Object collect(FlowCollector3 flowCollector, Continuation2 continuation) {
        int i = this.capacity;
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (i == -3) {
            CoroutineContext context = continuation.getContext();
            CoroutineContext flowContext = this.context;
            // The fold with FoldOperation(4) chooses between a plain plus, which lays the flow's
            // elements over the collector's context, and ComposeNodes.mergeContext.
            CoroutineContext newContext = !((Boolean) flowContext.fold(Boolean.FALSE, new FoldOperation(4))).booleanValue() ? context.plus(flowContext) : ComposeNodes.mergeContext(context, flowContext, false);
            if (ObjectEquality.areEqual(newContext, context)) {
                Object collectTo = collectTo(flowCollector, continuation);
                return collectTo == obj ? collectTo : Unit.INSTANCE;
            } else if (ObjectEquality.areEqual(newContext.get(AdapterHub.KEY), context.get(AdapterHub.KEY))) {
                CoroutineContext context2 = continuation.getContext();
                // Collectors that already are a ChannelCollector or ContextFreeCollector are used
                // as they are. Any other collector is wrapped in a FlowOperator that carries the
                // caller's context.
                if (!(flowCollector instanceof ChannelCollector) && !(flowCollector instanceof ContextFreeCollector)) {
                    flowCollector = new FlowOperator(flowCollector, context2);
                }
                ScanAnalysisAction scanAnalysisAction = new ScanAnalysisAction(this, null, 4);
                Object result = ActivityHelper.collectInContext(newContext, flowCollector, ThreadContexts.elementsOf(newContext), scanAnalysisAction, continuation);
                return result == obj ? result : Unit.INSTANCE;
            }
        }
        Object collect = super.collect(flowCollector, continuation);
        return collect == obj ? collect : Unit.INSTANCE;
    }

    public abstract Object collectTo(FlowCollector3 flowCollector, Continuation2 continuation);

    @Override
    public final String toString() {
        return this.flow + " -> " + super.toString();
    }
}
