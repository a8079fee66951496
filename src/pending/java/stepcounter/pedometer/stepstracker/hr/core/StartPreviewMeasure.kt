/*
 * Restarts a measurement without touching the camera. It clears RR intervals and the started flag
 * on the main thread, then resets the processor on IO and reports any failure.
 */
package stepcounter.pedometer.stepstracker.hr.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.MyApp
import unnamed.CrashReporter

internal suspend fun HeartRateVm.startPreviewMeasure() {
    withContext(Dispatchers.Main) {
        rrIntervals.clear()
        heartRateStarted = false
    }

    withContext(Dispatchers.IO) {
        try {
            heartRateProcessor.reset()
        } catch (t: Throwable) {
            CrashReporter.getInstance().reportException(MyApp.appContext, t)
        }
    }
}
