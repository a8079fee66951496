package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs a failed check for unfinished work and waits before returning true
 */
internal class UnfinishedWorkCheck {

    suspend fun combine(
        nn: FlowCollector<*>,
        e: Throwable,
        t: Long
    ): Boolean {

        val log = LoggerFactory.getInstance()
        val delayMs = minOf(t * 30_000L, WorkConstants.INTERVAL_MS)

        log.logError(WorkConstants.TAG, "Cannot check for unfinished work", e)
        delay(delayMs)

        return true
    }
}
