/*
 * Computes the drink state at the end of the animation and shares the totals with widgets. It
 * writes state and count into IntRefs owned by the caller, which runs it on the IO dispatcher.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import app.todaycard.AppConfig
import app.todaycard.WaterDbUtils
import stepcounter.pedometer.stepstracker.provider.BaseWidgetProvider
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import kotlin.jvm.internal.Ref

// Helper for percentage update in animation end callback
 class AnimEndPercentUpdate(
    private val activity: DrinkWaterActivity,
    private val targetState: Ref.IntRef,
    private val targetCount: Ref.IntRef
) {
    fun run() {
        WaterDbUtils.prepare(activity)
        // A cup amount of zero or less is replaced by the saved cup amount before the state is
        // computed.
        if (DrinkWaterActivity.getCurrentAmount(activity) <= 0.0) {
            DrinkWaterActivity.setCurrentAmount(activity, AppConfig.getCupAmount(activity))
        }
        val state = AppConfig.getDrinkState(activity, DrinkWaterActivity.getDrunkAmount(activity), DrinkWaterActivity.getCurrentAmount(activity), DrinkWaterActivity.getGoalAmount(activity))
        targetState.element = state
        // The count is read only for state 5; every other state reports 0.
        targetCount.element = if (state == 5) AppConfig.getDrinkCount() else 0
        // The widget cache and the broadcast both receive the same drunk and goal values.
        BaseWidgetProvider.cachedWaterIntake = DrinkWaterActivity.getDrunkAmount(activity)
        BaseWidgetProvider.cachedWaterGoal = DrinkWaterActivity.getGoalAmount(activity)
        WidgetsUtil.sendWaterUpdateBroadcast(activity, DrinkWaterActivity.getDrunkAmount(activity), DrinkWaterActivity.getGoalAmount(activity))
    }
}
