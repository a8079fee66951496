/*
 * Recomputes the weight report data for the activity. It sets the unit and the current and target
 * weights, which it takes from the first two values returned by the store. It builds one display
 * row per record that DailyUsage accepts, and it works out two weight changes from the records
 * inside the given date windows. Results go back through the activity's setters. The optional
 * ChartData is built from getRecords, so it relies on setRecords having run first.
 */
package stepcounter.pedometer.stepstracker.weight.ui

import android.util.Log
import steprecord.StepRecordStore
import id.ListUtils
import app.backup.DailyUsage
import app.chart2.ChartData
import app.chart2.NumberFormatter
import app.support.StepMetrics
import app.support.StepUtils
import java.math.BigDecimal
import java.math.RoundingMode

internal fun updateDataUiRange(
    activity: WeightReportDetailActivity,
    updateChartSeries: Boolean,
    widthPx: Int,
    heightPx: Int,
    last365Start: Long,
    last30End: Long,
    last30Start: Long,
) {
    activity.setWeightUnit(StepUtils.getUnitType(activity))
    val weights = StepRecordStore.getStepSpeeds(activity)
    // Needs at least two values: index 0 is the current weight and index 1 the target, each
    // rounded to one decimal.
    WeightReportDetailActivity.currentWeight = NumberFormatter.roundToFloat(weights[0], 1)
    WeightReportDetailActivity.targetWeight = NumberFormatter.roundToFloat(weights[1], 1)

    val records = ListUtils.toList(StepRecordStore.getRecords(activity))
    val uiRows = ArrayList<DailyUsage>()
    val settings = DailyUsage(activity, System.currentTimeMillis())
    settings.previous = null

    // A value of 0 means "no record found yet", so a record dated 0 would look missing.
    var minDay30 = 0L
    var maxDay30 = 0L
    var minDayValue30 = 0f
    var maxDayValue30 = 0f

    var maxDay365 = 0L
    var minDay365 = 0L
    var maxDayValue365 = 0f
    var minDayValue365 = 0f

    records.forEach { record ->
        val row = settings.withSettings(record)
        if (row != null) uiRows.add(row)

        // Only records from last365Start through last30End count toward either change.
        if (last365Start <= record.date && record.date <= last30End) {
            // Calculate the CURRENT CHANGE from the last 30 days
            if (record.date >= last30Start) {
                // Overwritten on each match, so this ends as the last record in list order dated
                // at or after last30Start.
                minDay30 = record.date
                minDayValue30 = record.weight
            }

            /**
             * Set only once, by the first in-range record in list order.
             */
            if (maxDay30 == 0L && record.date <= last30End) {
                maxDay30 = record.date
                maxDayValue30 = record.weight
            }

            // Calculate the GOAL CHANGE from the last 365 days
            if (maxDay365 == 0L && record.date <= last30End) {
                maxDay365 = record.date
                maxDayValue365 = record.weight
            }

            /**
             * Every in-range record passes this check, so the last one in list order wins.
             */
            if (record.date >= last365Start) {
                minDay365 = record.date
                minDayValue365 = record.weight
            }
        }
    }

    if (activity.isDebug()) {
        Log.i(
            activity.getLogTag(),
            "updateDataUi last30: minDay=$minDay30, maxDay=$maxDay30, minDayValue=$minDayValue30, maxDayValue=$maxDayValue30," +
                    "\n last365: minDayYear=$minDay365, maxDayYear=$maxDay365, minDayYearValue=$minDayValue365, maxDayYearValue=$maxDayValue365"
        )
    }

    // The change is 0 when either end is missing or both weights are equal.
    val currentChange = if (minDay30 != 0L && maxDay30 != 0L && minDayValue30 != maxDayValue30) {
        // Converts to pounds in imperial mode, then rounds half-up to one decimal through the
        // value's string form. For example, 70.26 and 68.94 become 70.3 and 68.9.
        val f1 = BigDecimal(
            (if (activity.isImperialOf()) StepMetrics.kgToPounds(maxDayValue30) else maxDayValue30).toString()
        ).setScale(1, RoundingMode.HALF_UP)
        val f2 = BigDecimal(
            (if (activity.isImperialOf()) StepMetrics.kgToPounds(minDayValue30) else minDayValue30).toString()
        ).setScale(1, RoundingMode.HALF_UP)
        // The first-found weight minus the last-found one, so 70.3 - 68.9 = 1.4. The sign follows
        // the order of the records list.
        f1.subtract(f2).toFloat()
    } else 0f

    activity.setCurrentChange(currentChange)

    val goalChange = if (minDay365 != 0L && maxDay365 != 0L && minDayValue365 != maxDayValue365) {
        val f1 = BigDecimal(
            (if (activity.isImperialOf()) StepMetrics.kgToPounds(maxDayValue365) else maxDayValue365).toString()
        ).setScale(1, RoundingMode.HALF_UP)
        val f2 = BigDecimal(
            (if (activity.isImperialOf()) StepMetrics.kgToPounds(minDayValue365) else minDayValue365).toString()
        ).setScale(1, RoundingMode.HALF_UP)
        f1.subtract(f2).toFloat()
    } else 0f

    activity.setGoalChange(goalChange)

    // Passes a fresh copy, so later changes to uiRows don't reach the activity.
    activity.setRecords(ArrayList(uiRows))

    if (updateChartSeries) {
        // Reads back the rows set just above, so the chart matches this run's data.
        activity.setCurrentRecord(ChartData(activity, activity.getRecords(), true, System.currentTimeMillis(), widthPx, heightPx))
    }
}
