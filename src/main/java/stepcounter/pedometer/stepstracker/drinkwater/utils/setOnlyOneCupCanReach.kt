package stepcounter.pedometer.stepstracker.drinkwater.utils

import android.content.Context
import java.util.Calendar
import unnamed.CommonUtils5
import unnamed.StepUtils
import unnamed.StringDecoder

/**
 * Construct the last digit based on whether the remaining amount of water can be reached with one cup.
 * The higher digits store the date key.
 *
 * @param v Pass in null to auto query; pass in a non-null value for updating.
 */
suspend fun setOnlyOneCupCanReach(v: Int?, context: Context) {
    var tmpAmount = v
    if (tmpAmount == null) {
        val todayAmount = DrinkWaterUtils.getTodayTotalRaw(context)
        val maxDailyWater = DrinkWaterUtils.getMaxDailyWater(context)
        val dailyGoal = DrinkWaterUtils.getDailyGoal(context)

        val remainingAmount = CommonUtils5.preciseSubtract(maxDailyWater, todayAmount)
        // 1 if the remaining amount is positive and not larger than dailyGoal
        val isOnlyOnce = if (remainingAmount > 0 && remainingAmount <= dailyGoal) 1 else 0


        val c = Calendar.getInstance()
        tmpAmount = DrinkWaterUtils.toDateKey(c) * 10 + isOnlyOnce
    }

    val waterDataStore = StepUtils.getStore(context)
    waterDataStore.saveDataAsync(context, StringDecoder.decode("", ""), tmpAmount)
}
