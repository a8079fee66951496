/*
 * Runs the stored block against a SafeCollector bound to the caller's coroutine context, and the
 * finally block releases that wrapper even when the block throws.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class SafeCollector2(
    val collector: suspend FlowCollector3.() -> Unit
) : Flow, CoroutineFrame {
    override suspend fun collect(collector: FlowCollector3) {
        val safeCollector = SafeCollector(
            collector = collector,
            collectContext = coroutineContext
        )
        try {
            this.collector.invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

}
