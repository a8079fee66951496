package stepcounter.pedometer.stepstracker.foodScan.utils

import android.content.Context
import unnamed.GoalEventStore
import unnamed.GoalRecord
import unnamed.StepUtils

/** Keeps the food diary informed of weights logged while a plan runs. */
object FoodScanGoalCalc {
    @JvmField
    var isDebugLog = false

    /**
     * A weight was logged under the goal: when it differs from the last one, the diary shows a
     * "weight updated" note (the plan's calories follow the newest weight record).
     */
    @JvmStatic
    fun updateRecord(context: Context, record: GoalRecord, newWeight: Float, lastWeight: Float, now: Long) {
        if (newWeight > 0f && newWeight != lastWeight) {
            StepUtils.putLong2(context, GoalEventStore.KEY_WEIGHT_CHANGED_TIME, now)
        }
    }
}
