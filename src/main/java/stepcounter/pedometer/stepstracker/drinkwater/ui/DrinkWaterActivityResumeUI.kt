/*
 * Refreshes the screen on return from settings. It marks the return and re-enables the remind and
 * not-drinking buttons, then reads the daily goal, maximum and unit again. The fields and the
 * percentage, goal texts and wave are updated only when one of those differs from the cached
 * value.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import unnamed.CommonUtils5
import unnamed.StringResolver

internal fun DrinkWaterActivity.resumeUIBySettingBack() {
    isSettingBack = true

    remindButtonRepeat.text = getString(R.string.drink_water_remind_on)
    remindButtonRepeat.setTextColor(
        getColor(R.color.white))

    remindButtonRepeat.isClickable = true
    ibtnNotDrinkWater.isClickable = true
    ibtnNotDrinkWater.alpha = 1f

    val tempDailyGoalVolume =
        DrinkWaterUtils.getDailyGoal(
            this)
    val tempMaxDailyWater =
        DrinkWaterUtils.getMaxDailyWater(
            this)
    val tempWaterUnit =
        DrinkWaterUtils.getSavedWaterUnit(
            this)

    // The comparison must happen before the fields are overwritten below, or a change could never
    // be detected.
    if (dailyGoalVolume != tempDailyGoalVolume || maxDailyWater != tempMaxDailyWater || waterUnit != tempWaterUnit) {
        dailyGoalVolume =
            tempDailyGoalVolume
        maxDailyWater = tempMaxDailyWater
        waterUnit = tempWaterUnit

        // Case-sensitive check, because ignoreCase is false. On a match, the glass button and
        // reminder reset to state 1.
        if (tvGlassStatus.text.toString().contains(
                StringResolver.decode("", ""), false)
        ) {
            setGlassButtonStatus(1, null)
            showRemindButton(1)
        }

        // Uses the maximum just assigned, so the percentage follows the new setting against the
        // unchanged intake.
        tvPercent?.text = CommonUtils5.formatPercent(
            CommonUtils5.preciseDivide(soFarWater.toDouble(), maxDailyWater), 1
        )

        // Strips two decoded substrings from the formatted goal, while tvGoalTemp keeps the full
        // text behind a decoded prefix.
        tvGoal?.text = DrinkWaterUtils.formatDailyGoal(
            this).replace(
            StringResolver.decode("", ""), "", false
        ).replace(StringResolver.decode("", ""), "", false)
        tvGoalTemp?.text = StringResolver.decode("", "") +
            DrinkWaterUtils.formatDailyGoal(
                this)

        val oldWavePercent = if (soFarWater >= maxDailyWater) {
            100
        } else {
            (CommonUtils5.preciseDivide(soFarWater, maxDailyWater) * 100).toInt()
        }

        wwvWave.b(
            oldWavePercent, wavePercentChangeDuration, null)
    }
}
