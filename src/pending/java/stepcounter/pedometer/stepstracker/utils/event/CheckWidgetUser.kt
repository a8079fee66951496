package stepcounter.pedometer.stepstracker.utils.event

import android.content.Context
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import unnamed.CommonUtils4
import unnamed.StepUtils
import unnamed.StringResolver

private suspend fun checkWidgetUser(ctx: Context) {
    val loadedCardFlag = WidgetsUtil.hasLoadedCardFlag
    val widgetCount = WidgetsUtil.getWidgetCount(ctx)
    if (widgetCount > 0) {
        val prefix = WidgetEvents.getChannel()
        CommonUtils4.trackUniqueVisit(
            context = ctx,
            propertyName = StringResolver.decode("", ""),
            category = StringResolver.decode("", ""),
            sceneKey = prefix,
            alternativeKey = StringResolver.decode("", "")
        )
    }
    val lastWidgetCount = StepUtils.intSetting(
        count = 0,
        context = ctx,
        value = null,
        key = StringResolver.decode("", "")
    )
    StepUtils.intSetting(
        count = 0,
        context = ctx,
        value = widgetCount,
        key = StringResolver.decode("", "")
    )
    // 之前没有小组件、现在有时上报
    if (lastWidgetCount == 0 && widgetCount > 0) {
        val eventName = StringResolver.decode("", "")
        val scene = StringResolver.decode("", "")
        val parameters = WidgetEvents.getChannel()
        val daysSinceInstall = WidgetEvents.getDaysSinceInstall(ctx)
        val extraInfo = CommonUtils4.joinNonEmpty(parameters, daysSinceInstall)
        CommonUtils4.logEventWithSuffix(
            context = ctx,
            eventName = eventName,
            scene = scene,
            extraInfo = extraInfo
        )
    }
}
