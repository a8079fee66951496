/*
 * Looks up the latest daily calorie goal for the given date, which may be null.
 */
package stepcounter.pedometer.stepstracker.foodScan

import stepcounter.pedometer.stepstracker.foodScan.model.DailyCalorieGoal

suspend fun ScanHistoryActivity.loadHistoryDataForDateGoal(dateForGoal: Long): DailyCalorieGoal? =
        DailyCalorieGoal.queryLatestByDate(this, dateForGoal)
