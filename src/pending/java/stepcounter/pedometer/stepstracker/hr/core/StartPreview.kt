/*
 * Starts the camera preview in ordered phases. It first waits for the previous start job. It then
 * resets flags and binds the surface texture on the main thread. Finally, on IO under cameraGate,
 * it reinitializes the heart-rate processor and starts the camera. Cancellation is checked between
 * phases, so a cancelled start stops before reaching the camera.
 */
package stepcounter.pedometer.stepstracker.hr.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.MyApp
import unnamed.AppConfig
import unnamed.CrashReporter
import kotlin.coroutines.coroutineContext

/**
 * Starts the camera preview once any previous start job has finished.
 */
internal suspend fun HeartRateVm.startPreview() {
    val previousStart = startJob
    try {
        // A failure or cancellation of the earlier job is swallowed; only the wait matters.
        previousStart?.join()
    } catch (_: Throwable) {
    }

    if (!coroutineContext.isActive) return

    withContext(Dispatchers.Main) {
        if (coroutineContext.isActive) {
            previewRunning = false
            heartRateStarted = false
            rrIntervals.clear()
            try {
                cameraSource?.setSurfaceTexture(surfaceTexture)
            } catch (_: Exception) {
            }
        }
    }

    if (!coroutineContext.isActive) return

    withContext(Dispatchers.IO) {
        // stopPreview takes the same lock, so camera start and stop cannot interleave.
        cameraGate.withLock {
            if (coroutineContext.isActive) {
                try {
                    try {
                        heartRateProcessor.reset()
                    } catch (_: Exception) {
                    }
                    heartRateProcessor.initialize()
                    cameraSource?.start()
                    if (AppConfig.widgetsFeatureFlag) {
                    }
                } catch (t: Throwable) {
                    CrashReporter.getInstance().reportException(MyApp.appContext, t)
                }
            }
        }
    }
}
