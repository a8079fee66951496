/*
 * Pushes today's water intake and daily goal to the widget when the resolved widget key is
 * installed, optionally after a one-second pause. Both values go to PedometerAppWidget and into
 * one update broadcast, and a failure is only printed.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import android.content.Context
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import stepcounter.pedometer.stepstracker.provider.BaseWidgetProvider
import stepcounter.pedometer.stepstracker.provider.PedometerAppWidget
import unnamed.StringResolver

internal suspend fun Context.processWaterWidgetData(delay: Boolean)
{
    val ctx = this

    if (WidgetsUtil.hasWidgetInstalled(ctx, StringResolver.resolve("", "")).not())
    {
        WidgetsUtil.waterBroadcastSent = false
        return
    }

    if (delay) kotlinx.coroutines.delay(1000)

    ctx.applicationContext.runCatching {
        DrinkWaterUtils.getTodayTotalRaw(this).let { intake ->
            val goal = DrinkWaterUtils.getMaxDailyWater(this)
            PedometerAppWidget.setWaterValues(intake, goal)
            WidgetsUtil.sendWaterUpdateBroadcast(ctx, intake, goal)
        }
    }.onFailure { throwable ->
        throwable.printStackTrace()
    }.also {
        // Runs after success and failure alike, so the flag is cleared and the timestamp stamped
        // either way.
        WidgetsUtil.waterBroadcastSent = false
        BaseWidgetProvider.lastUpdateTime = System.currentTimeMillis()
    }
}
