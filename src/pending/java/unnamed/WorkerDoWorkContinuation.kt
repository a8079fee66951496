/*
 * runWorker delegates straight to doWork, and workNotImplemented passes a not-implemented message
 * to Logger2.throwIllegalState.
 */
package unnamed

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker

internal suspend fun workNotImplemented() {
    Logger2.throwIllegalState("Not implemented")
}

internal suspend fun CoroutineWorker.runWorker(): ListenableWorker.Result {
    return this.doWork()
}
