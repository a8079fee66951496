/*
 * Loads the maximum, the intake so far and the unit off the main thread. It then resets the glass
 * button, shows the percentage and a wave level capped at 100, and redraws the linear chart.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import kotlinx.coroutines.delay
import unnamed.CommonUtils5
import unnamed.StringResolver

internal suspend fun DrinkWaterActivity.setDatas() {
    loadSetDatas()

    setGlassButtonStatus(
        0, null)

    tvPercent.text = CommonUtils5.formatPercent(
        CommonUtils5.preciseDivide(soFarWater, maxDailyWater), 1
    )

    val oldWavePercent = if (soFarWater >= maxDailyWater) {
        100
    } else {
        (CommonUtils5.preciseDivide(soFarWater, maxDailyWater) * 100).toInt()
    }
    wwvWave.b(
        oldWavePercent,
        wavePercentChangeDuration, null
    )

    // For this source screen, the chart update is postponed by 230 ms.
    if (SCREEN_FROM == StringResolver.decode("", "")) {
        delay(230L)
    }

    updateLinearChart()
}
