package stepcounter.pedometer.stepstracker.fragment.debug

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AchievementNotifier
import unnamed.DebugFragment

suspend fun openWeightReportAfterClear(fragment: DebugFragment) {
    val activity = fragment.activityOrNull()
    if (activity != null) {
        val ioDispatcher = Dispatchers.IO
        withContext(ioDispatcher) {
            deleteAllWeightRecords(activity)
        }
        AchievementNotifier.openWeightReport(activity, false)
    }
}
