/*
 * Computes the delay in milliseconds for a recall notification of the given type, or returns -1
 * when none should be scheduled. Each call first clears message 2 and cancels alarm 41, which
 * undoes what checkDelayNotification scheduled before. Missing permission, a disabled feature
 * flag, profiling, a pending profile or a success within the last 30 minutes each stop it.
 */
package stepcounter.pedometer.stepstracker.service

import android.content.Context
import org.json.JSONObject
import stepcounter.pedometer.stepstracker.common.ConstantType
import unnamed.AppHelper3
import unnamed.ExploreUtils
import unnamed.FeatureGate
import unnamed.PermissionChecker
import unnamed.ScheduleUtils
import unnamed.StepUtils
import unnamed.StringUtils
import kotlin.math.abs

internal suspend fun SplashAdRecallNotificationHelper.delayMills(context: Context, type: String): Long {
    val handler = scheduler.value
    if (handler.hasMessages(2)) {
        // Passing null clears every message and callback on this handler, not only message 2.
        handler.removeCallbacksAndMessages(null)
    }
    ScheduleUtils.cancelAlarmAndJob(41, context)

    return when {
        !PermissionChecker.isGranted(context) -> -1
        !FeatureGate.resolveTypeFlag(context, ConstantType.SPLASH_AD_RECALL) -> -1
        AppHelper3.isProfilingEnabled() -> -1
        StepUtils.isProfilePending(context) -> -1
        else -> {
            val lastSuccessTime = StepUtils.longSetting(context, NotificationScheduler.timeKey, null, 0L)
            // Skipped within 30 minutes of the last time
            if (!(lastSuccessTime > 0 && abs(System.currentTimeMillis() - lastSuccessTime) < 1_800_000)) {
                try {
                    val remoteConfig = ExploreUtils.getRemoteString(channelKey, "")
                    var time = 8
                    if (!StringUtils.isBlank(remoteConfig)) {
                        val json = JSONObject(remoteConfig)
                        // Each type reads its own count of seconds and defaults to 8 when its key
                        // is absent. An unrecognised type returns -1 only when a config is
                        // present; with a blank config every type gets 8 seconds.
                        time = when (type) {
                            adType -> {
                                if (json.has(adType)) json.optInt(adType, 8)
                                else 8
                            }
                            defaultType -> {
                                if (json.has(defaultType)) json.optInt(defaultType, 8)
                                else 8
                            }
                            actionType -> {
                                if (json.has(actionType)) json.optInt(actionType, 8)
                                else 8
                            }
                            else -> return -1L
                        }
                    }
                    // Seconds become milliseconds, so 15 gives 15000. Values outside 0..60 give
                    // -1.
                    if (time in 0..60) time * 1000L
                    else -1L
                } catch (e: Exception) {
                    // Malformed JSON falls back to the 8-second default.
                    8000L
                }
            } else -1
        }
    }
}
