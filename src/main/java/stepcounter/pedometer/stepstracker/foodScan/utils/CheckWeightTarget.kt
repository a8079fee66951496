/*
 * After a weight entry, checks whether the goal record in force today has been reached. If it has,
 * the goal is marked finished with today's date, saved, and goal notifications are rescheduled
 * with code 1. If it has not, the new weight is passed to FoodScanGoalCalc.updateRecord. When the
 * receiver is a FoodScanPlanResultActivity, the GoalNotifier preference is cleared and its
 * notifications cancelled at the end, whatever branch ran.
 */
package stepcounter.pedometer.stepstracker.foodScan.utils

import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanResultActivity
import unnamed.DateUtils
import unnamed.GoalNotifier
import unnamed.GoalRecordHelper
import unnamed.HostActivity
import unnamed.MathUtils2
import unnamed.StepUtils

suspend fun HostActivity.checkWeightTarget(lastWeight: Float) {
    val isDebugLog = FoodScanGoalCalc.isDebugLog
    val now = DateUtils.today()
    val goalRecord = GoalRecordHelper.findGoalBefore(this, now)

    if (goalRecord != null) {
        val newWeight = StepUtils.getWeightClamped(this)

        // A nonzero finishDate marks a goal that was already completed, so only the record is
        // updated and the reached check is skipped.
        if (goalRecord.finishDate != 0L) {
            FoodScanGoalCalc.updateRecord(this, goalRecord, newWeight, lastWeight, now)
        } else {
            val unitType = StepUtils.getUnitType(this)
            var isMetric = false
            if (unitType == 0) {
                isMetric = true
            }
            // Unit type 0 counts as metric; otherwise the stored kilograms are multiplied by
            // 2.2046 to give pounds before normalizing.
            val startWeight = MathUtils2.normalize(if (isMetric) goalRecord.startWeightKg.toFloat() else goalRecord.startWeightKg.toFloat() * 2.2046f)
            val targetWeight = MathUtils2.normalize(if (isMetric) goalRecord.targetWeightKg.toFloat() else goalRecord.targetWeightKg.toFloat() * 2.2046f)
            if (startWeight == targetWeight) {
                FoodScanGoalCalc.updateRecord(this, goalRecord, newWeight, lastWeight, now)
            } else {
                // the goal is reached once the new weight crosses the target in the goal's direction
                val notReached: Boolean = if (startWeight > targetWeight) {
                    // Example: start 80 and target 70 make a loss goal, so a new weight of 70 or
                    // 69.5 counts as reached and 70.5 does not.
                    !(newWeight <= targetWeight)
                } else {
                    !(newWeight >= targetWeight)
                }
                if (notReached) {
                    FoodScanGoalCalc.updateRecord(this, goalRecord, newWeight, lastWeight, now)
                } else {
                    goalRecord.finishDate = now
                    GoalRecordHelper.insertGoalRecord(this, goalRecord)
                    GoalNotifier.cancelAll(this)
                    GoalNotifier.schedule(1, now, this)
                }
            }
        }
    }

    if (this is FoodScanPlanResultActivity) {
        StepUtils.putString2(this, GoalNotifier.PREF_KEY, "")
        GoalNotifier.cancelAll(this)
    }
}
