/*
 * Runs a SemanticsObserverAction built from this owner as interruptible work on Dispatchers.IO
 * while holding mutex, so runs that share the mutex never overlap; its result is cast to
 * PipelineResult.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendingOwner(
    val streamPair: StreamPair,
    val options: ImageRequestOptions,
    val mutex: Mutex
) {
    suspend fun run(): PipelineResult =
        mutex.withLock {
            runInterruptible(Dispatchers.IO, SemanticsObserverAction(this, 8)) as PipelineResult
        }
}
