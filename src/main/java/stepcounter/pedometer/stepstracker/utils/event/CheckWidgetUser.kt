/*
 * Logs widget usage. A unique visit tagged with the channel is tracked whenever at least one
 * widget exists, and the stored widget count is compared with the current one, so that a separate
 * event is logged only when the count goes from 0 to above 0.
 */
package stepcounter.pedometer.stepstracker.utils.event

import android.content.Context
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import unnamed.CommonUtils4
import unnamed.StepUtils
import unnamed.StringResolver

suspend fun checkWidgetUser(ctx: Context) {
    val loadedCardFlag = WidgetsUtil.hasLoadedCardFlag
    val widgetCount = WidgetsUtil.getWidgetCount(ctx)
    if (widgetCount > 0) {
        val prefix = WidgetEvents.getChannel()
        CommonUtils4.trackUniqueVisit(
            ctx,
            StringResolver.decode("", ""),
            StringResolver.decode("", ""),
            prefix,
            StringResolver.decode("", "")
        )
    }
    // Called with null to read the previously stored count. It must run before the write below, or
    // the stored value would already equal widgetCount and the 0-to-positive change would never be
    // seen.
    val lastWidgetCount = StepUtils.intSetting(
        0,
        ctx,
        null,
        StringResolver.decode("", "")
    )
    StepUtils.intSetting(
        0,
        ctx,
        widgetCount,
        StringResolver.decode("", "")
    )
    // 之前没有小组件、现在有时上报
    if (lastWidgetCount == 0 && widgetCount > 0) {
        val eventName = StringResolver.decode("", "")
        val scene = StringResolver.decode("", "")
        val parameters = WidgetEvents.getChannel()
        val daysSinceInstall = WidgetEvents.getDaysSinceInstall(ctx)
        // The channel and the days since install are joined into one suffix for the event.
        val extraInfo = CommonUtils4.joinNonEmpty(parameters, daysSinceInstall)
        CommonUtils4.logEventWithSuffix(
            ctx,
            eventName,
            scene,
            extraInfo
        )
    }
}
