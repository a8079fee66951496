package stepcounter.pedometer.stepstracker.utils.event

import android.content.Context
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import unnamed.ActivityHelper
import unnamed.CommonUtils4
import unnamed.StepUtils
import unnamed.StringResolver

private suspend fun onRemoveWidget(ctx: Context) {
    val lastWidgetCount = StepUtils.intSetting(
        count = 0,
        context = ctx,
        value = null,
        key = StringResolver.decode("", "")
    )
    val loadedCardFlag = WidgetsUtil.hasLoadedCardFlag
    val widgetCount = WidgetsUtil.getWidgetCount(ctx)
    StepUtils.intSetting(
        count = 0,
        context = ctx,
        value = widgetCount,
        key = StringResolver.decode("", "")
    )
    StepUtils.longSetting(
        context = ctx,
        key = StringResolver.decode("", ""),
        value = ActivityHelper.currentMillis(),
        defaultValue = 0L
    )
    // 小组件全部被移除时上报
    if (lastWidgetCount > 0 && widgetCount == 0) {
        val eventName = StringResolver.decode("", "")
        val scene = StringResolver.decode("", "")
        val extraInfo = WidgetEvents.getDaysSinceInstall(ctx)
        CommonUtils4.logEventWithSuffix(
            context = ctx,
            eventName = eventName,
            scene = scene,
            extraInfo = extraInfo
        )
    }
}
