/*
 * True only when a latest goal exists and its date is later than DateUtils.today().
 */
package stepcounter.pedometer.stepstracker.foodScan

import unnamed.DateUtils
import unnamed.GoalRecordHelper

suspend fun ScanHistoryActivity.loadHistoryDataForDateHasFutureGoal(): Boolean {
        val latestGoal = GoalRecordHelper.findLatestGoal(this)
        return latestGoal != null && latestGoal.date > DateUtils.today()
    }
