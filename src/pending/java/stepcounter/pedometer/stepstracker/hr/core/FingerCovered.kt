/*
 * Handles a finger first covering the lens. The previewRunning flag makes repeat calls do nothing
 * until onFingerReleased clears it.
 */
package stepcounter.pedometer.stepstracker.hr.core

import unnamed.LogHelper
import unnamed.StringResolver

internal suspend fun HeartRateVm.onFingerCovered() {
    if (!previewRunning) {
        previewRunning = true
        System.currentTimeMillis()
        val handler = activity.handler
        if (!activity.isStopping) {
            LogHelper.getInstance()
            StringResolver.resolve("", "")
            StringResolver.resolve("", "")
            // Removing any pending message 1 first leaves a single delayed message, which fires
            // 500 ms after the latest cover.
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 500L)
        }
        cameraSource?.apply {
            setFingerCovered(true)
            fixCameraParamsOnTap()
        }
    }
}
