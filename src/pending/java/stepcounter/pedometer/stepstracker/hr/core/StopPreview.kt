/*
 * Stops the preview. It first clears shared state on the main thread, then on IO under cameraGate
 * stops the camera and destroys the processor.
 */
package stepcounter.pedometer.stepstracker.hr.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.MyApp
import unnamed.AppConfig
import unnamed.CrashReporter

internal suspend fun HeartRateVm.stopPreview(cancelingStart: Job?) {
    try {
        // Waiting for the given start job means its camera start cannot run after this stop; that
        // job's errors are ignored.
        cancelingStart?.join()
    } catch (_: Throwable) {
    }

    withContext(Dispatchers.Main) {
        previewRunning = false
        heartRateStarted = false
        rrIntervals.clear()
    }

    withContext(Dispatchers.IO) {
        cameraGate.withLock {
            try {
                cameraSource?.stop()
                heartRateProcessor.destroy()
                if (AppConfig.widgetsFeatureFlag) {
                }
            } catch (t: Throwable) {
                CrashReporter.getInstance().reportException(MyApp.appContext, t)
            }
        }
    }
}
