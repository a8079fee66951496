/*
 * Computes two weight changes on the IO dispatcher and stores them on the activity: currentChange
 * for the thirty-day window and goalChange for the wider window starting at
 * normalizedCurrentTimeMillis. One pass over recordArray picks a first and a last matching entry
 * for each window, so the list's order decides which day counts as the start and which as the end.
 * Each change is the first entry's weight minus the last entry's weight, converted to pounds when
 * the activity reports imperial units and rounded to one decimal.
 */
package stepcounter.pedometer.stepstracker.weight.ui

import android.util.Log
import app.backup.DailyUsage
import app.support.StepMetrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode

suspend fun Last30DayDispatch(
    recordArray: MutableList<DailyUsage>,
    activity: WeightReportDetailActivity,
    defaultDataType: Int,
    normalizedCurrentTimeMillis: Long,
    normalizedTime: Long,
    thirtyDaysAgoKey: Long
) {
    withContext(Dispatchers.IO) {
        // A key left at 0 means no entry matched, and that later forces the related change to 0.
        var minDay = 0L
        var maxDay = 0L
        var minDayValue = 0f
        var maxDayValue = 0f
        var minDayYear = 0L
        var maxDayYear = 0L
        var minDayYearValue = 0f
        var maxDayYearValue = 0f

        // Each later matching entry replaces the min day, while the first matching entry fixes the max day
        for (dailyUsage in recordArray) {
            // Only data types 1 and 3 are handled; any other value matches nothing, so both
            // changes end up 0.
            when (defaultDataType) {
                1 -> {
                    // Inside this range the check against thirtyDaysAgoKey always holds, so every
                    // matching entry overwrites minDay while only the first one sets maxDay.
                    if (dailyUsage.dayKey in thirtyDaysAgoKey..normalizedTime) {
                        if (dailyUsage.dayKey >= thirtyDaysAgoKey) {
                            minDay = dailyUsage.dayKey
                            minDayValue = dailyUsage.weight
                        }
                        if (maxDay == 0L && dailyUsage.dayKey <= normalizedTime) {
                            maxDay = dailyUsage.dayKey
                            maxDayValue = dailyUsage.weight
                        }
                    }
                }
                // Type 3 fills both windows from entries between normalizedCurrentTimeMillis and
                // normalizedTime; under type 1 the yearly values stay 0, so goalChange becomes 0.
                3 -> {
                    if (dailyUsage.dayKey in normalizedCurrentTimeMillis..normalizedTime) {
                        // Only entries at or after thirtyDaysAgoKey move the thirty-day start,
                        // while the thirty-day end takes the first entry of the wider range.
                        if (dailyUsage.dayKey >= thirtyDaysAgoKey) {
                            minDay = dailyUsage.dayKey
                            minDayValue = dailyUsage.weight
                        }
                        if (maxDay == 0L && dailyUsage.dayKey <= normalizedTime) {
                            maxDay = dailyUsage.dayKey
                            maxDayValue = dailyUsage.weight
                        }
                        if (maxDayYear == 0L && dailyUsage.dayKey <= normalizedTime) {
                            maxDayYear = dailyUsage.dayKey
                            maxDayYearValue = dailyUsage.weight
                        }
                        // Always true inside this range, so the last matching entry becomes the
                        // yearly start.
                        if (dailyUsage.dayKey >= normalizedCurrentTimeMillis) {
                            minDayYear = dailyUsage.dayKey
                            minDayYearValue = dailyUsage.weight
                        }
                    }
                }
            }
        }

        if (activity.isDebug()) {
            Log.i(
                activity.logTag,
                "calcLast30DayData last30: minDay=$minDay, maxDay=$maxDay, minDayValue=$minDayValue, maxDayValue=$maxDayValue,\n last365: minDayYear=$minDayYear, maxDayYear=$maxDayYear, minDayYearValue=$minDayYearValue, maxDayYearValue=$maxDayYearValue"
            )
        }

        // A window with no entry, or equal raw weights, gives no change; for example, metric
        // weights maxDayValue 70.26 and minDayValue 68.94 give 70.3 minus 68.9, which is 1.4.
        val currentMaxValue = if (minDay == 0L || maxDay == 0L || minDayValue == maxDayValue) {
            0.0f
        } else {
            val maxVal = if (activity.isImperialOf()) StepMetrics.kgToPounds(maxDayValue) else maxDayValue
            val minVal = if (activity.isImperialOf()) StepMetrics.kgToPounds(minDayValue) else minDayValue
            // Building the BigDecimal from the Float's string keeps the decimal as printed rather
            // than its binary expansion; each side is rounded HALF_UP before subtracting, so the
            // result can differ from rounding the raw difference.
            BigDecimal(maxVal.toString()).setScale(1, RoundingMode.HALF_UP)
                .subtract(BigDecimal(minVal.toString()).setScale(1, RoundingMode.HALF_UP))
                .toFloat()
        }
        activity.currentChange = currentMaxValue

        // The same rule applies to the wider window; a positive value means the first matching
        // entry weighs more than the last.
        val goalMaxValue = if (minDayYear == 0L || maxDayYear == 0L || minDayYearValue == maxDayYearValue) {
            0.0f
        } else {
            val maxValGoal = if (activity.isImperialOf()) StepMetrics.kgToPounds(maxDayYearValue) else maxDayYearValue
            val minValGoal = if (activity.isImperialOf()) StepMetrics.kgToPounds(minDayYearValue) else minDayYearValue
            BigDecimal(maxValGoal.toString()).setScale(1, RoundingMode.HALF_UP)
                .subtract(BigDecimal(minValGoal.toString()).setScale(1, RoundingMode.HALF_UP))
                .toFloat()
        }
        activity.goalChange = goalMaxValue
    }
}
