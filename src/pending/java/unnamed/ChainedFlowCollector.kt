/*
 * A DataStream that combines an upstream stream with a FlowEmitter, choosing how at collect time
 * from mode. In mode 0, values from the transform come before the upstream's values. In mode 1,
 * upstream is routed through a FlowOperator with fresh state. Any other mode wraps the collector
 * in a TransformingCollector.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class ChainedFlowCollector<T>(
    val upstream: DataStream<T>,
    val transform: FlowEmitter,
    val mode: Int
) : DataStream<T> {

    /**
     * This secondary constructor always selects mode 0.
     */
    constructor(transform: FlowEmitter, upstream: SourceStream<T>) : this(upstream, transform, 0)

    override suspend fun collect(collector: DataStreamCollector<T>) {
        when (mode) {
            0 -> {
                // Runs the transform on a guarded collector before collecting upstream
                val safeCollector = GuardedCollector(collector, coroutineContext)
                try {
                    transform(safeCollector)
                } finally {
                    // Released in finally, so cleanup happens even if transform throws. In that
                    // case upstream is never collected.
                    safeCollector.releaseIntercepted()
                }
                upstream.collect(collector)
            }
            1 -> {
                // A new state object is created on every collect call, so repeated collections
                // never share it.
                val state = FirstFrameState()
                upstream.collect(
                    FlowOperator(state, collector, transform, 0)
                )
            }
            else -> {
                upstream.collect(TransformingCollector(collector, transform))
            }
        }
    }
}
