/*
 * Runs the today-read test on the IO dispatcher, returning once listeners are attached rather than
 * when results arrive.
 */
package stepcounter.pedometer.stepstracker.recording

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.HostActivity

suspend fun runRecordingTest(hostActivity: HostActivity) {
    withContext(Dispatchers.IO) {
        testRecordingToday(hostActivity)
    }
}
