/*
 * Handles the confirm tap after a 60 ms delay. If the page is still alive, it logs an event, opens
 * the drink water settings and marks the page as dismissed by the user. If the percent animator is
 * still running, it ends that animator and the wave animator set, then calls pause on the wave
 * view's E and F.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import android.animation.ValueAnimator
import kotlinx.coroutines.delay
import unnamed.AdapterHub
import unnamed.CloseableUtils
import unnamed.StringResolver

suspend fun confirmNoDoubleClick(drinkWaterActivity: DrinkWaterActivity) {
    delay(60L)
    val alive = drinkWaterActivity.isPageAlive()
    if (alive) {
        drinkWaterActivity?.let {
            CloseableUtils.logAnalyticsEvent(drinkWaterActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""))
        }
        AdapterHub.startDrinkWaterSettings(drinkWaterActivity, StringResolver.resolve("", ""))
        drinkWaterActivity.userDismissed = true;
        val animation = drinkWaterActivity.percentAnimator
        if (animation != null && animation.isRunning) {
            drinkWaterActivity.waveAnimatorSet?.end()
            val animation1: ValueAnimator = drinkWaterActivity.percentAnimator
                ?: throw UninitializedPropertyAccessException(StringResolver.resolve("", ""))
            animation1.end()
            drinkWaterActivity.waveLoadingView?.run {
                E?.pause();
                F?.pause();
            }
        }
    }
}
