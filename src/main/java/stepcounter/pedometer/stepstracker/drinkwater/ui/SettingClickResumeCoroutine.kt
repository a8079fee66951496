/*
 * Handles the settings button. After a short delay it logs an event, opens the settings screen and
 * marks the activity to refresh on resume. If the percent animation is still running, it ends that
 * animation and the fill animation and logs the final values.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import android.util.Log
import kotlinx.coroutines.delay
import support.Analytics
import app.calc.DecimalUtilsKt

// Coroutine ext run when the setting button is clicked
 class SettingClickResumeCoroutine(private val activity: DrinkWaterActivity) {
    suspend fun run() {
        delay(60)
        // The activity can finish during the 60 ms delay; if it has, nothing is logged or opened.
        if (!activity.isAlive) return

        Analytics.sendEvent(
            activity,
            "track_water",
            "water_drinking_setting"
        )
        DrinkWaterSettingActivity.start(activity, "from_drink")
        DrinkWaterActivity.setPendingResume(activity, true)

        val animator = DrinkWaterActivity.getPercentAnimator(activity)
        // Ending a ValueAnimator jumps it to its end value, so the display shows the final fill
        // instead of a half-finished frame.
        if (animator?.isRunning == true) {
            DrinkWaterActivity.getFillAnimatorSet(activity)?.run {
                DrinkWaterActivity.getFillAnimatorSet(activity)?.end()
            }
            DrinkWaterActivity.getPercentAnimator(activity)?.end()

            DrinkWaterActivity.getWaterWave(activity)?.i()
            if (DrinkWaterActivity.getPendingResume(activity)) {
                // The percent is truncated: 750 drunk of a 2000 goal gives 0.375, times 100 is
                // 37.5, logged as 37.
                val min = (DecimalUtilsKt.divide(
                    DrinkWaterActivity.getDrunkAmount(activity),
                    DrinkWaterActivity.getGoalAmount(activity)
                ) * 100).toInt()
                Log.d(
                    DrinkWaterActivity.getLogTag(activity),
                    "click setting end anim: cup=${DrinkWaterActivity.getCurrentAmount(activity)}, " +
                            "currentWater=${DrinkWaterActivity.getDrunkAmount(activity)}, " +
                            "goal=${DrinkWaterActivity.getGoalAmount(activity)}, currentWater=${DrinkWaterActivity.getDrunkAmount(activity)
                            }, percent=$min"
                )
            }
        }
    }
}
