/*
 * Returns the largest one-day water total by summing each run of consecutive records that share a
 * date key and keeping the biggest run; an empty record list gives 0.0.
 */
package stepcounter.pedometer.stepstracker.drinkwater.utils

import android.content.Context
import java.util.Calendar
import unnamed.CommonUtils5

suspend fun getDayMaxValue(context: Context): Double {
    val appContext = context.applicationContext
    val waterRecordInfoList = DrinkWaterUtils.loadAllWaterRecords(appContext)

    val date = Calendar.getInstance()
    var countAmount = 0.0
    var maxCountAmount = 0.0
    var beforeStampDay = 0
    for (info in waterRecordInfoList) {
        date.clear()
        date.timeInMillis = info.addTime

        val newStampDay = DrinkWaterUtils.toDateKey(date)
        if (beforeStampDay == newStampDay) {
            countAmount = CommonUtils5.preciseAdd(countAmount, info.waterAmount)
        } else {
            if (countAmount > maxCountAmount) {
                maxCountAmount = countAmount
            }
            countAmount = CommonUtils5.preciseAdd(0.0, info.waterAmount)
            beforeStampDay = newStampDay
        }
    }

    // The final run is only closed here; e.g. runs of 500 then 600 leave max 500 and count 600
    // after the loop, so 600 is returned.
    if (countAmount > maxCountAmount) {
        maxCountAmount = countAmount
    }

    return maxCountAmount
}
