/*
 * Builds the header figures for one daily calorie goal. CalorieGoalCalculator supplies the target,
 * remaining and consumed calories, the current goal key and the header text. The numbers are
 * converted to Double for HeaderData.
 */
package stepcounter.pedometer.stepstracker.foodScan

import stepcounter.pedometer.stepstracker.foodScan.model.CalorieGoalCalculator
import stepcounter.pedometer.stepstracker.foodScan.model.DailyCalorieGoal

import unnamed.HeaderData

suspend fun ScanHistoryActivity.loadHistoryDataForDateHeaderData(goal: DailyCalorieGoal): HeaderData {
        val target = CalorieGoalCalculator.getTargetCalories(goal, this)
        val remaining = CalorieGoalCalculator.getRemainingCalories(goal, this)
        val consumed = CalorieGoalCalculator.getConsumedCalories(goal, this)
        val goalKey = CalorieGoalCalculator.getCurrentGoalKey(goal, this)
        val headerGoalText = CalorieGoalCalculator.getHeaderGoalText(goal, this)
        // Burned calories are derived as target minus remaining; for example, a target of 2000 and
        // 1500 remaining give 500.
        return HeaderData(
            targetCalories = target.toDouble(),
            remainingCalories = remaining.toDouble(),
            consumedCalories = consumed.toDouble(),
            burnedCalories = target.toDouble() - remaining.toDouble(),
            currentGoalKey = goalKey,
            headerGoalText = headerGoalText
        )
    }
