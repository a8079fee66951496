/*
 * Collects the wrapped combined flow through a DispatchingCollector around the caller's collector.
 * It passes on the suspension marker when collection suspends and returns Unit otherwise.
 */
package unnamed;

public final class FlowCollectWrapper implements FlowSource {
    public final CombinedFlow source;

    public FlowCollectWrapper(CombinedFlow combinedFlow) {
        this.source = combinedFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation3 continuation) {
        Object collect = this.source.collect(new DispatchingCollector(flowCollector, 1), continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.a;
    }
}
