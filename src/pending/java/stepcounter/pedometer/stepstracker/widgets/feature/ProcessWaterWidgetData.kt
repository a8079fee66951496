package stepcounter.pedometer.stepstracker.widgets.feature

import android.content.Context
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import stepcounter.pedometer.stepstracker.provider.BaseWidgetProvider
import unnamed.CommonUtils4
import unnamed.StringResolver
import unnamed.drinkWaterUtils

internal suspend fun Context.processWaterWidgetData(delay: Boolean)
{
    val ctx = this

    if (WidgetsUtil.hasWidgetInstalled(ctx, StringResolver.resolve("", "")).not())
    {
        WidgetsUtil.waterBroadcastSent = false
        return
    }

    if (delay) CommonUtils4.delayMillis(1000)

    ctx.applicationContext.runCatching {
        drinkWaterUtils.getTodayTotal(this).let { intake ->
            val goal = DrinkWaterUtils.getMaxDailyWater(this)
            BaseWidgetProvider.cachedWaterIntake = intake
            BaseWidgetProvider.cachedWaterGoal = goal
            WidgetsUtil.sendWaterUpdateBroadcast(ctx, intake, goal)
        }
    }.onFailure { throwable ->
        throwable.printStackTrace()
    }.also {
        WidgetsUtil.waterBroadcastSent = false
        BaseWidgetProvider.lastUpdateTime = System.currentTimeMillis()
    }
}
