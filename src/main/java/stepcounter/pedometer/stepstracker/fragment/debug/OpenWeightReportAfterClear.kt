/*
 * Clears all weight records on the IO dispatcher and, only after that finishes, opens the weight
 * report back in the caller's context. The launcher starts this in the fragment's lifecycle scope,
 * so it is cancelled when that scope ends.
 */
package stepcounter.pedometer.stepstracker.fragment.debug

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import unnamed.AchievementNotifier
import unnamed.DebugFragment

suspend fun openWeightReportAfterClear(fragment: DebugFragment) {
    val activity = fragment.w()
    // When w() yields null, nothing is deleted and no report opens.
    if (activity != null) {
        val ioDispatcher = Dispatchers.IO
        withContext(ioDispatcher) {
            deleteAllWeightRecords(activity)
        }
        AchievementNotifier.openWeightReport(activity, false)
    }
}

/** The "clear weight data" button: empties the weight table, then opens the weight report. */
fun launchOpenWeightReportAfterClear(fragment: DebugFragment) {
    fragment.lifecycleScope.launch {
        openWeightReportAfterClear(fragment)
    }
}
