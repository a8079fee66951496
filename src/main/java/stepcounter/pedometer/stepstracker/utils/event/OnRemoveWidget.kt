/*
 * Handles a widget removal. It reads the stored widget count, stores the current count and the
 * current time, and logs an event with the days since install only when the count drops from above
 * 0 to 0.
 */
package stepcounter.pedometer.stepstracker.utils.event

import android.content.Context
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import unnamed.ActivityHelper
import unnamed.CommonUtils4
import unnamed.StepUtils
import unnamed.StringResolver

suspend fun onRemoveWidget(ctx: Context) {
    // This read has to come before the write below, so that it holds the count from before the
    // removal.
    val lastWidgetCount = StepUtils.intSetting(
        0,
        ctx,
        null,
        StringResolver.decode("", "")
    )
    val loadedCardFlag = WidgetsUtil.hasLoadedCardFlag
    val widgetCount = WidgetsUtil.getWidgetCount(ctx)
    StepUtils.intSetting(
        0,
        ctx,
        widgetCount,
        StringResolver.decode("", "")
    )
    // The current time is stored on every call, whether or not widgets remain.
    StepUtils.longSetting(
        ctx,
        StringResolver.decode("", ""),
        ActivityHelper.currentMillis(),
        0L
    )
    // 小组件全部被移除时上报
    if (lastWidgetCount > 0 && widgetCount == 0) {
        val eventName = StringResolver.decode("", "")
        val scene = StringResolver.decode("", "")
        val extraInfo = WidgetEvents.getDaysSinceInstall(ctx)
        CommonUtils4.logEventWithSuffix(
            ctx,
            eventName,
            scene,
            extraInfo
        )
    }
}
