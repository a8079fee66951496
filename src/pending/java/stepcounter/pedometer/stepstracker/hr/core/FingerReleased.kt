/*
 * Undoes onFingerCovered when the finger leaves the lens. It clears the running flags and releases
 * the tap camera parameters. Unless the activity is stopping, it also resets the activity's stage,
 * last BPM and preview measurement.
 */
package stepcounter.pedometer.stepstracker.hr.core

import unnamed.AppConfig
import unnamed.LogHelper
import unnamed.StringResolver

internal suspend fun HeartRateVm.onFingerReleased() {
    if (previewRunning) {
        previewRunning = false
        heartRateStarted = false
        cameraSource?.releaseCameraParamsLeftTap()
        cameraSource?.setFingerCovered(false)

        val handler = activity.handler
        if (!activity.isStopping) {
            LogHelper.getInstance()
            StringResolver.resolve("", "")
            StringResolver.resolve("", "")
            handler.removeMessages(1)
            // If a measurement was in progress, all pending handler callbacks and messages are
            // dropped; otherwise only the sample time is refreshed.
            if (activity.measuringStarted) {
                activity.measuringStarted = false
                handler.removeCallbacksAndMessages(null)
            } else {
                activity.lastSampleTime = System.currentTimeMillis()
            }
            activity.lastBpm = 0
            activity.setStage(0)
            activity.measureData?.stopPreviewMeasure()
            if (AppConfig.widgetsFeatureFlag) {
            }
        }
    }
}
