/*
 * Sets the activity's goal from saved settings and its drunk amount from today's database total,
 * goal first; the unit index is not touched.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import app.todaycard.AppConfig
import app.todaycard.WaterDbUtils

// Coroutine ext for initial data load in onCreate
 class OnCreateLoadCoroutine(private val activity: DrinkWaterActivity) {
    suspend fun run() {
        DrinkWaterActivity.setGoalAmount(activity, AppConfig.getGoalAmount(activity))
        DrinkWaterActivity.setDrunkAmount(activity, WaterDbUtils.getTodayDrunkAmount(activity))
    }
}
