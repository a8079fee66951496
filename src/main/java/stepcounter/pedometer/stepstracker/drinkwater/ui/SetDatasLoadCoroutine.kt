/*
 * Loads the goal, today's drunk total and the unit index into the activity, in that order, so the
 * unit is refreshed along with the amounts.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import app.todaycard.AppConfig
import app.todaycard.WaterDbUtils

// Coroutine ext for loading datas in set datas helper
 class SetDatasLoadCoroutine(private val activity: DrinkWaterActivity) {
    suspend fun run() {
        DrinkWaterActivity.setGoalAmount(activity, AppConfig.getGoalAmount(activity))
        DrinkWaterActivity.setDrunkAmount(activity, WaterDbUtils.getTodayDrunkAmount(activity))
        DrinkWaterActivity.setUnitIndex(activity, AppConfig.getUnitIndex(activity))
    }
}
