package stepcounter.pedometer.stepstracker.foodScan

import unnamed.DateUtils
import unnamed.GoalStore

suspend fun ScanHistoryActivity.loadHistoryDataForDateHasFutureGoal(): Boolean {
        val latestGoal = GoalStore.getLatestGoal(this)
        return latestGoal != null && latestGoal.startDate > DateUtils.todayMillis()
    }
