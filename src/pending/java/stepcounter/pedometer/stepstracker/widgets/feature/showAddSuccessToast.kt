/*
 * Confirms that a widget was added. It shows a toast joining the prefix and suffix strings with a
 * space, then logs an event carrying the encoded current widget key. For one widget kind it calls
 * onWidgetAdded. Every other kind gets a refresh of all step widgets using StepUtils' latest time,
 * steps, seconds, calories and speed. One further kind also sets the first-run flag. The toast and
 * onWidgetAdded use the activity itself, while the logging, the refresh and the flag use the
 * context argument.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import android.content.Context
import stepcounter.pedometer.stepstracker.R
import unnamed.CodecUtils
import unnamed.CommonUtils4
import unnamed.StepUtils
import unnamed.StringResolver
import unnamed.ToastHelper

internal suspend fun WidgetsListActivity.showAddSuccessToast(context: Context){
    val countText = getString(R.string.widget_countdown_add_success_prefix) +
            " ${getString(R.string.widget_countdown_add_success_suffix)}"
    ToastHelper.show(this, countText)
    CommonUtils4.logEvent(
        context, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
        CodecUtils.join("", "", CodecUtils.encode(WidgetsListActivity.currentWidgetKey()))
    )
    if (WidgetsListActivity.currentWidgetKey() == StringResolver.resolve("", "")) {
        WidgetsUtil.onWidgetAdded(this)
    } else {
        StepUtils.refreshAllStepWidgets(
            context,
            StepUtils.lastUpdateTime,
            StepUtils.steps, StepUtils.seconds, StepUtils.calories, StepUtils.nowSpeed,
            isFromActivityCountQuery = false, isContinueCharge = false, willMoveToTarget = false, null
        )
        if (WidgetsListActivity.currentWidgetKey() == StringResolver.resolve("", "")) {
            WidgetsUtil.setFirstRunFlag(context, true)
        }
    }
}
