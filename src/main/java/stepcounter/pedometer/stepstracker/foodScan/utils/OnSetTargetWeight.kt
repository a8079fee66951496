/*
 * Applies a newly chosen current and target weight to the goal in force today. It returns early if
 * the latest goal is dated after today, if no goal exists, or if that goal already has a
 * finishDate. If the new target is not yet met, an open GoalRecord dated today is inserted,
 * copying the old goal's settings. Otherwise the existing goal is finished today and notifications
 * are rescheduled with code 1.
 */
package stepcounter.pedometer.stepstracker.foodScan.utils

import stepcounter.pedometer.stepstracker.foodScan.model.GoalSpeedLevel
import unnamed.DateUtils
import unnamed.GoalNotifier
import unnamed.GoalRecord
import unnamed.GoalRecordHelper
import unnamed.HostActivity
import unnamed.MathUtils2
import unnamed.StepUtils

suspend fun onSetTargetWeight(activity: HostActivity, isMetric: Boolean, currentWeightKg: Float, targetWeightKg: Float) {
    val currentTime = DateUtils.today()
    val latestGoal = GoalRecordHelper.findLatestGoal(activity)
    if (currentTime < (latestGoal?.date ?: 0L)) {
        val isDebug = StepUtils.isDebug
        return
    }
    val goal = GoalRecordHelper.findGoalBefore(activity, currentTime) ?: return
    if (goal.finishDate != 0L) {
        val isDebug = StepUtils.isDebug
        return
    }
    StepUtils.putString2(activity, GoalNotifier.PREF_KEY, "")

    val startWeight = MathUtils2.normalize(if (isMetric) goal.startWeightKg.toFloat() else goal.startWeightKg.toFloat() * 2.2046f)
    val lastTargetWeight = MathUtils2.normalize(if (isMetric) goal.targetWeightKg.toFloat() else goal.targetWeightKg.toFloat() * 2.2046f)
    // True when the old goal's start and target normalize to the same value; such a goal always
    // takes the new-goal branch below.
    val isWeightLossGoal = lastTargetWeight == startWeight

    val finalCurrentWeight = MathUtils2.normalize(if (isMetric) currentWeightKg else currentWeightKg * 2.2046f)
    val finalTargetWeight = MathUtils2.normalize(if (isMetric) targetWeightKg else targetWeightKg * 2.2046f)
    val isSameWeight = finalCurrentWeight == finalTargetWeight
    // For other goals, the new target counts as unmet while it still lies on the old goal's side
    // of the current weight. Example: old goal 80 to 70, new current 75 and target 72 gives !(72
    // >= 75), which is true, so a new goal is created.
    if (isWeightLossGoal || if (startWeight < lastTargetWeight) !(finalTargetWeight <= finalCurrentWeight) else !(finalTargetWeight >= finalCurrentWeight)) {
        // 创建并配置新的模型
        val speedIndex = if (isWeightLossGoal && !isSameWeight) {
            GoalNotifier.cancelAll(activity)
            GoalNotifier.schedule(3, currentTime, activity)
            GoalSpeedLevel.DEFAULT.toIndex()
        } else {
            goal.goalSpeedIndex
        }

        val newGoal = GoalRecord().apply {
            date = currentTime
            selectedGoalIndex = goal.selectedGoalIndex
            dietPreferenceIndex = goal.dietPreferenceIndex
            activityLevelIndex = goal.activityLevelIndex
            userSetGoal = goal.userSetGoal
            startWeightKg = currentWeightKg.toDouble()
            this.targetWeightKg = targetWeightKg.toDouble()
            finishDate = 0L
            goalSpeedIndex = speedIndex
        }

        GoalRecordHelper.insertGoalRecord(activity, newGoal)
        GoalRecordHelper.saveIfChanged(activity, goal, newGoal)
        return
    }

    val isDebugLog = FoodScanGoalCalc.isDebugLog
    goal.finishDate = currentTime
    GoalRecordHelper.insertGoalRecord(activity, goal)
    GoalNotifier.cancelAll(activity)
    GoalNotifier.schedule(1, currentTime, activity)
}
