/*
 * Shows a status and a done toast, refreshes the list and views, then applies the unlock. It waits
 * 230 ms first when rewardPending is set and DeviceUtils.checkEnabled passes.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import unnamed.CommonUtils4
import unnamed.DeviceUtils
import unnamed.StringResolver
import unnamed.ToastHelper

internal suspend fun WidgetsListActivity.handleRewardAdLoadClose(isFirstUnlock: Boolean)
{
    showStatus(StringResolver.resolve("", ""))
    val toastMsg = getString(2131887886)
    ToastHelper.showDoneToast(this, toastMsg)
    refreshList()
    updateViews()
    if (rewardPending && DeviceUtils.checkEnabled()) kotlinx.coroutines.delay(230)
    applyUnlock(isFirstUnlock)
}
