/*
 * Decides on resume whether to show the widget-added toast. After a 300 ms pause it clears the
 * skip flag and, if an install time is stored and the stored widget total is positive, records
 * daily activity. It then compares the live widget count for the current widget kind with that
 * kind's cached count and re-reads all three cached counts. The toast is posted on the main
 * dispatcher only if that count grew. For example, a cached count of 1 and a live count of 2 shows
 * the toast, while 2 and 2 does not.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.CommonUtils4
import unnamed.Db
import unnamed.StepUtils
import unnamed.StringResolver

private suspend fun WidgetsListActivity.checkCanShowAddSuccessToastOnResume() {
    delay(300)
    // The flag is cleared only after the pause, so it stays set during the first 300 ms of the
    // resume.
    WidgetsListActivity.skipToastOnResume = false
    // A zero install time skips the tracking entirely, whatever the stored total is.
    if (Db.installedTime != 0L) {
        val unwidgetentcount = StepUtils.getIntData(0, this, null, "KEY_WIDGET_TOTAL_COUNT")
        if (unwidgetentcount > 0) {
            CommonUtils4.trackDailyActiveWithDefaults(
                this, StringResolver.resolve("", ""),
                StringResolver.resolve("", ""),
            )
        }
    }
    var shouldShowToast = false
    val entWidgetTotalCount = WidgetsUtil.getWidgetIdCount(this, WidgetsListActivity.currentWidgetKey())
    // The toast is shown only when the count for the current widget kind has grown
    if (WidgetsListActivity.currentWidgetKey() == StringResolver.resolve("", "")) {
        if (entWidgetTotalCount > waterCount) shouldShowToast = true
        waterCount = entWidgetTotalCount
    } else if (WidgetsListActivity.currentWidgetKey() == StringResolver.resolve("", "")) {
        if (entWidgetTotalCount > stepSmallCount) shouldShowToast = true
        stepSmallCount = entWidgetTotalCount
    } else if (WidgetsListActivity.currentWidgetKey() == StringResolver.resolve("", "")) {
        if (entWidgetTotalCount > stepMediumCount) shouldShowToast = true
        stepMediumCount = entWidgetTotalCount
    }
    // All three caches are re-read whichever kind is current, so the next resume compares against
    // the present counts of every kind.
    stepSmallCount = WidgetsUtil.getWidgetIdCount(this, StringResolver.resolve("", ""))
    stepMediumCount = WidgetsUtil.getWidgetIdCount(this, StringResolver.resolve("", ""))
    waterCount = WidgetsUtil.getWidgetIdCount(this, StringResolver.resolve("", ""))
    if (shouldShowToast) {
        // Only the toast runs on Main. The counting above runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            showAddSuccessToast(this@checkCanShowAddSuccessToastOnResume)
        }
    }
}
