/*
 * Builds the water screen on creation. It first loads the daily maximum and the amount drunk so
 * far, then fills in the percentage text and the wave level. It then restores the selected glass
 * and the reminder state from the bundle and enables the remind and not-drinking buttons. The
 * glass status is reset to 0 first and set again later, so the bundle values take effect.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import android.os.Bundle
import stepcounter.pedometer.stepstracker.R
import unnamed.CommonUtils5
import unnamed.StringResolver

internal suspend fun DrinkWaterActivity.onCreateWater(bundle: Bundle) {
    loadWaterData()

    setGlassButtonStatus(
        0, null)

    tvPercent.text = CommonUtils5.formatPercent(
        CommonUtils5.preciseDivide(soFarWater, maxDailyWater), 1
    )

    // The wave level is capped at 100 once intake reaches the maximum. Below that, toInt truncates
    // the scaled quotient, so 74.9 becomes 74.
    val oldWavePercent = if (soFarWater >= maxDailyWater) {
        100
    } else {
        (CommonUtils5.preciseDivide(soFarWater, maxDailyWater) * 100).toInt()
    }

    wwvWave.b(
        oldWavePercent,
        wavePercentChangeDuration, null
    )

    // Falls back to 1 when the key is absent, since Math.abs(1) is 1. The reminder value below
    // falls back to 0.
    buttonGlassStatusSeleted = bundle.getInt(StringResolver.decode("", ""), Math.abs(
        1))
    buttonGlassRemind = bundle.getInt(StringResolver.decode("", ""), 0)

    setGlassButtonStatus(
        buttonGlassStatusSeleted, buttonGlassRemind)
    showRemindButton(
        buttonGlassStatusSeleted)
    DrinkWaterActivity.updateGlassStatusViews(
        buttonGlassStatusSeleted, this)

    remindButtonRepeat.text = getString(R.string.drink_water_remind_on)

    remindButtonRepeat.setTextColor(
        getColor(R.color.white))

    remindButtonRepeat.isClickable = true
    ibtnNotDrinkWater.isClickable = true
    ibtnNotDrinkWater.alpha = 1f
}
