/*
 * Handles a chosen date: on the IO dispatcher it loads the step record stored for that moment,
 * copies its weight and time into dailyUsage and reloads the activity's data. It then switches to
 * the main dispatcher to refresh the summary, BMI and date range, move the selection to the chosen
 * date and reselect the period. If no record is stored, nothing changes.
 */
package stepcounter.pedometer.stepstracker.weight.ui

import android.content.Context
import android.util.Log
import app.backup.DailyUsage
import app.data.DateUtils
import steprecord.StepRecordStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OnTimeChooseDispatch(
    context: Context,
    dateInMills: Long,
    dailyUsage: DailyUsage,
    activity: WeightReportDetailActivity
) {
    withContext(Dispatchers.IO) {
        val stepRecord = StepRecordStore.getRecordAt(context, dateInMills)
        if (stepRecord != null) {
            dailyUsage.setWeight(stepRecord.weight, stepRecord.time)
            activity.reloadDataOf()
            withContext(Dispatchers.Main) {
                val selectedRecord = activity.getCurrentRecord()
                // Without a current record, the activity's default range type and data type are
                // used.
                val currentRangeType = selectedRecord?.rangeType ?: activity.defaultType

                val selectedRecord2 = activity.getCurrentRecord()
                val defaultDataType = selectedRecord2?.dataType ?: activity.defaultDataType

                activity.onSummaryUpdate(currentRangeType)
                activity.onBmiRefresh()
                activity.onDateRangeUpdate(currentRangeType, activity.getRecords())
                activity.selectedTime = DateUtils.toCalendar(dateInMills).timeInMillis
                // Uses the freshly set selectedTime; for example, index 42 with minIndex 30 gives
                // position 12.
                activity.selectedPosition = activity.getIndex(activity.selectedTime, currentRangeType) - activity.minIndex

                if (activity.isDebug()) {
                    Log.d(
                        activity.logTag,
                        "onTimeChoose: mCurrentItemIndex=${activity.selectedPosition}, mMinItemIndex=${activity.minIndex}, mSelectDateInMills=${activity.selectedTime}"
                    )
                }

                activity.onSelectPeriod(currentRangeType, defaultDataType, activity.selectedPosition, true)
            }
        }
    }
}
