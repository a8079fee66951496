/*
 * Sends the step-week and water widget update broadcasts in turn, each with true.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import android.content.Context

internal suspend fun Context.notifyRefreshWidgets()
{
    val ctx = this
    WidgetsUtil.sendStepWeekUpdateBroadcast(ctx, true)
    WidgetsUtil.sendWaterWidgetData(ctx, true)
}
