/*
 * Finishes the drink animation. It computes the drink state and combo count on the IO dispatcher
 * and lets debug settings force a state, then waits briefly. It then pushes state and count into
 * the activity's title, text, achievement view, cup index and drink count. Finally it saves the
 * cup amount and may report the first-reach achievement.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import android.util.Log
import app.achievement.AchievementUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.Milestone as AchievementGoal
import app.todaycard.AppConfig
import app.support.StepUtils
import kotlin.jvm.internal.Ref
import stepcounter.pedometer.stepstracker.DebugStepConfigActivity
import stepcounter.pedometer.stepstracker.achievements.AchievementManager

// Coroutine ext for auto drink trigger after animation end
 class AnimEndAutoDrinkCoroutine(private val activity: DrinkWaterActivity) {
    suspend fun run() {
        // The IntRefs let AnimEndPercentUpdate write its results back out of the withContext
        // block; the starting value of 1 is only a default.
        val state = Ref.IntRef()
        state.element = 1
        val count = Ref.IntRef()

        // Helper to update percent
        withContext(Dispatchers.IO) {
            // The update does database and widget work, so it runs on IO; execution returns to the
            // caller's context afterwards.
            AnimEndPercentUpdate(activity, state, count).run()
        }

        // Debug log and override
        if (StepUtils.isDebug()) Log.d(
            DrinkWaterActivity.getLogTag(activity),
            "autoDrink onAnimationEnd: ${state.element}"
        )
        // In debug builds, a stored 1 for the reached key forces state 4 and wins over the combo
        // key, which forces state 5. The count is left alone, so a forced 5 after a real state
        // other than 5 shows a count of 0.
        if (StepUtils.isDebug()) {
            if (1 == StepUtils.persistDeviceInt(
                    activity,
                    DebugStepConfigActivity.KEY_WATER_REACHED,
                    null,
                    0
                )
            ) {
                state.element = 4
            } else if (1 == StepUtils.persistDeviceInt(
                    activity,
                    DebugStepConfigActivity.KEY_WATER_COMBO,
                    null,
                    0
                )
            ) {
                state.element = 5
            }
        }

        // Delay slightly
        delay(100)
        // The activity may be finishing after the delay; in that case no UI is touched and nothing
        // is saved.
        if (!activity.isAlive) return

        DrinkWaterActivity.updateTitleWithCount(activity, state.element, count.element)
        DrinkWaterActivity.updateDescText( activity, state.element)
        DrinkWaterActivity.updateAchievementState(activity, state.element)
        DrinkWaterActivity.setCupIndex(activity, state.element)
        DrinkWaterActivity.setDrinkCount(activity, count.element)
        // Saves the cup size used for this drink, including any fallback that AnimEndPercentUpdate
        // applied.
        AppConfig.saveCupAmount(
            activity,
            DrinkWaterActivity.getCurrentAmount(activity)
        )

        // Only state 4 reports the FirstReachDrink achievement.
        if (state.element == 4) {
            if (AchievementUtils.isDebugEnabled()) {
                Log.d("AchievementCore", "DrinkReached majorNodeTriggerReachedCategory")
            }
            AchievementManager.triggerReachedCategory(
                activity,
                AchievementGoal.FirstReachDrink
            )
        }
        DrinkWaterActivity.setAnimRunning(activity, true)
    }

}
