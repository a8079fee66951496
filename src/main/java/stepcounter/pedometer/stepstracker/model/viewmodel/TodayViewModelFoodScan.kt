/*
 * Builds today's food-scan summary for TodayViewModel and publishes it to loadingState on the main
 * thread. Scanning counts as enabled when the current state is already flagged or any stored
 * record exists, and that flag is reported to PermissionChecker. The latest scan result within
 * today's bounds is read on IO, followed by the latest calorie goal. Once the goal has started,
 * target, consumed and remaining calories are computed; otherwise they stay zero. Any exception
 * replaces the state with a disabled, all-zero summary.
 */
package stepcounter.pedometer.stepstracker.model.viewmodel

import android.content.Context

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import stepcounter.pedometer.stepstracker.foodScan.model.DailyCalorieGoal
import stepcounter.pedometer.stepstracker.foodScan.model.CalorieGoalCalculator
import stepcounter.pedometer.stepstracker.foodScan.model.GoalStatus

import unnamed.DateUtils
import unnamed.FoodScanRepository
import unnamed.NutritionSummary
import unnamed.PermissionChecker

internal suspend fun TodayViewModel.loadTodayFoodScanInfo(context: Context) {
    try {
        val loadStartTime = System.currentTimeMillis()
        // The || short-circuits, so records are counted only when the current state isn't already
        // flagged; a null state counts as not flagged.
        val isEnabledSef = (loadingState.value as NutritionSummary?)?.isNutrition == true || withContext(Dispatchers.IO) {
            FoodScanRepository.countRecords(context)
        } > 0
        PermissionChecker.onScanEnabled(context, isEnabledSef)
        val calendar = Calendar.getInstance()
        DateUtils.resetToStartOfDay(calendar)
        // Adding a calendar day rather than 24 hours keeps the end bound at local midnight even on
        // days with clock changes.
        val startTime = calendar.timeInMillis
        // last millisecond of today
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar.add(Calendar.MILLISECOND, -1)
        val endTime = calendar.timeInMillis

        val analysis = withContext(Dispatchers.IO) {
            FoodScanRepository.queryLatestResult(context, startTime, endTime)
        }
        val nowDate = DateUtils.getTodayDate()
        val goal = DailyCalorieGoal.queryLatestByDate(context, nowDate)

        // A goal counts as started only once today's date reaches its startDate; a missing goal or
        // a future start both give NOT_STARTED.
        val goalStatus = when {
            goal == null -> GoalStatus.NOT_STARTED
            nowDate >= goal.startDate -> GoalStatus.STARTED
            else -> GoalStatus.NOT_STARTED
        }
        var currentGoal: Double
        var intakeCalories = 0.0

        val isReady = goalStatus == GoalStatus.STARTED
        val leftCalories = if (isReady && goal != null) {
            currentGoal = CalorieGoalCalculator.getTargetCalories(goal, context)
            // Consumed calories are read only when today has a scan result; otherwise intake stays
            // 0, so a 2000 target leaves 2000.
            intakeCalories = if (analysis != null) {
                CalorieGoalCalculator.getConsumedCalories(goal, context)
            } else {
                0.0
            }
            // Not clamped: 2000 target minus 2300 intake gives -300.
            currentGoal - intakeCalories
        } else {
            currentGoal = 0.0
            0.0
        }
        val info = if (analysis != null) {
            // Uses the cropped image when it has non-whitespace text, otherwise the full image.
            val usePath = if (!analysis.imageCrop.isNullOrBlank()) {
                analysis.imageCrop
            } else {
                analysis.image
            }
            NutritionSummary(
                /* energy = */ analysis.totalEnergy,
                /* createTime = */ analysis.createTime,
                /* imagePath = */ usePath,
                /* barcodePath = */ analysis.barCodePhoto,
                /* enabled = */ isEnabledSef,
                /* showTargetDetail = */ analysis.barcode!!.isNotBlank(),
                /* intakeCalories = */ intakeCalories,
                /* goalCalories = */ currentGoal,
                /* leftCalories = */ leftCalories,
                /* isReady = */ isReady
            )
        } else {
            // Without a scan, only the enabled flag and goal figures are filled in.
            NutritionSummary(
                /* enabled = */ isEnabledSef,
                /* goalCalories = */ currentGoal,
                /* leftCalories = */ leftCalories,
                /* isReady = */ isReady,
                0
            )
        }
        withContext(Dispatchers.Main) {
            loadingState.value = info
        }
    } catch (e: Exception) {
        // Whichever step failed, the fallback marks scanning disabled and clears all goal figures.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            loadingState.value = NutritionSummary(
                /* enabled = */ false, 0.0, 0.0, false,
                0
            )
        }
    }
}
