/*
 * Reloads the activity's cached dailyGoal from DrinkWaterUtils, so later calculations that read it
 * use the stored value.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils

fun refreshDailyGoal(drinkWaterActivity: DrinkWaterActivity) {
    drinkWaterActivity.dailyGoal = DrinkWaterUtils.getDailyGoal(drinkWaterActivity)
}
