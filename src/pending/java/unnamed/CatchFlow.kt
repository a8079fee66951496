/*
 * Wraps an upstream flow and, chosen by label, either hands a failure to a handler once, retries
 * collection while the handler agrees, or collects through an AbortingCollector and treats that
 * collector's own abort as normal completion.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class CatchFlow(
    val upstream: Flow<Any?>,
    val catchHandler: SuspendLambda,
    val label: Int
) : Flow<Any?> {
    // label 0: hand an upstream failure to the handler; 1: retry while the handler allows it;
    // otherwise collect until the own collector aborts the flow
    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (label == 0) {
            // A null result ends collection normally, without calling the handler.
            val throwable = FlowErrors.catchImpl(upstream, collector)
            if (throwable != null) {
                (catchHandler as suspend (FlowCollector<Any?>, Throwable) -> Unit)(collector, throwable)
            }
        } else if (label == 1) {
            var attempt = 0L
            while (true) {
                val throwable = FlowErrors.catchImpl(upstream, collector) ?: return
                // attempt counts earlier retries: the first failure passes 0 and the second passes
                // 1. Each retry collects upstream again from the start, and a false answer
                // rethrows that failure.
                val shouldRetry = (catchHandler as suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean)(
                    collector, throwable, attempt
                )
                if (!shouldRetry) throw throwable
                attempt += 1
            }
        } else {
            val abortingCollector = AbortingCollector(0, catchHandler as FlowPredicate, collector)
            try {
                upstream.collect(abortingCollector)
            } catch (e: FlowAbortedException) {
                // An identity check: aborts raised by other collectors propagate, and only this
                // collector's abort ends quietly, after a cancellation check.
                if (e.owner !== abortingCollector) throw e
                JobUtils.ensureActive(coroutineContext)
            }
        }
    }
}
