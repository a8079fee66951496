/*
 * Waits 230 ms only when the activity is resumed and DeviceUtils.shouldDelay agrees, then
 * refreshes the widgets.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import kotlinx.coroutines.delay
import unnamed.DeviceUtils

private suspend fun WidgetsListActivity.checkPendingRewardOnResume(isFirstUnlock: Boolean) {
    if (isResumed && DeviceUtils.shouldDelay()) {
        delay(230)
    }
    refreshWidgets(isFirstUnlock)
}
