/*
 * Runs the merge on the IO dispatcher, then hands its Boolean result to
 * RecordingApiManager.listener on the Main dispatcher.
 */
package stepcounter.pedometer.stepstracker.recording

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readAndMergeDataBlock(
    applicationContext: Context
) {
    val hasData = withContext(Dispatchers.IO) {
        readAndMergeDataBool(applicationContext)
    }
    try {
        withContext(Dispatchers.Main) {
            RecordingApiManager.listener?.onResult(hasData)
        }
    } catch (_: Throwable) {
        // If the Main block throws, onResult is invoked here on the current thread instead.
        RecordingApiManager.listener?.onResult(hasData)
    }
}
