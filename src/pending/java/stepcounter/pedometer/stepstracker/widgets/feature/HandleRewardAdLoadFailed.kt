/*
 * Stops the pending countdown message, refreshes the list and shows an attention toast, passing
 * 0.7f.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import unnamed.ToastHelper

internal fun WidgetsListActivity.handleRewardAdLoadFailed()
{
    countdownHandler.removeMessages(countdownMessage)
    refreshList()
    val toastMsg = getString(2131887121)
    ToastHelper.showAttentionToast(0.7f, this, toastMsg)
}
