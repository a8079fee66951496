/*
 * Recomputes the water report for the one day containing editTimeStamp and patches it into the
 * shared NotificationHelper3.items list, then dispatches an intent. Records from the day's start
 * to dayEndMillis are grouped into hourly HourInfo totals and a day total with the same
 * consecutive-key loop as initDrinkDatas. The saved max-day preferences are raised when this day
 * beats the stored amount. The cached entry for the day is then replaced in place, removed, or
 * appended and re-sorted.
 */
package stepcounter.pedometer.stepstracker.drinkwater.utils

import android.content.Context
import android.content.Intent
import java.util.Calendar
import java.util.HashMap
import stepcounter.pedometer.stepstracker.drinkwater.WaterReportInfo
import stepcounter.pedometer.stepstracker.model.HourInfo
import unnamed.ActivityHelper
import unnamed.CommonUtils5
import unnamed.IntentDispatcher
import unnamed.ItemComparator
import unnamed.NotificationHelper3
import unnamed.StringDecoder

/**
 * @param editTimeStamp a time within the day to refresh.
 * Reloads the records of the specified day, updates the cached report list and sends a broadcast.
 */
suspend fun refreshTheDayThenNotifyHistoryDone(editTimeStamp: Long, appContext: Context) {
    val waterReportList: MutableList<WaterReportInfo> = ArrayList()
    val cal = Calendar.getInstance()

    // Get the start time of the specified day
    cal.clear()
    cal.timeInMillis = editTimeStamp
    // This date key identifies the edited day both for the empty-day check and for finding its
    // entry in items by mDate.
    val timestamp = DrinkWaterUtils.toDateKey(cal)
    ActivityHelper.setToDayStart(cal)
    val startTime = cal.timeInMillis
    val endTime = ActivityHelper.dayEndMillis(cal)

    val waterRecordInfoList = DrinkWaterUtils.queryWaterRecords(appContext, startTime, endTime)
    // With no records, only the double preference is reset, and only when the date key equals the
    // value from getRawWaterUnit; the int preference is left unchanged.
    if (waterRecordInfoList.isEmpty()) {
        if (timestamp == DrinkWaterUtils.getRawWaterUnit(appContext)) {
            DrinkWaterUtils.saveDoublePref(0.0, appContext)
        }
    } else {
        val curDayList = HashMap<Int, HourInfo>()
        var curMaxAmount = 0.0
        var totalStepCount = 0.0
        var totalCalorieCount = 0.0
        // From database query, should include one day's data
        var curStampDay = 0
        // -1 marks no open hour, so the first record opens an hour without writing an empty
        // HourInfo.
        var stampHour = -1
        var todayTimestamp = -1

        for (stepInfo in waterRecordInfoList) {
            // Obtain the new date and time label
            cal.clear()
            cal.timeInMillis = stepInfo.addTime
            // Date key
            val newStampDate = DrinkWaterUtils.toDateKey(cal)
            // hour
            val newStampHour = cal[Calendar.HOUR_OF_DAY]

            if (curStampDay == newStampDate) {
                totalStepCount = CommonUtils5.preciseAdd(totalStepCount, stepInfo.waterAmount)
                if (newStampHour == stampHour) {
                    totalCalorieCount =
                        CommonUtils5.preciseAdd(totalCalorieCount, stepInfo.waterAmount)
                } else {
                    if (-1 != stampHour) {
                        val newHourInfo: HourInfo = HourInfo(stampHour)
                        newHourInfo.distance = totalCalorieCount
                        curDayList[stampHour] = newHourInfo
                    }
                    stampHour = newStampHour
                    totalCalorieCount = stepInfo.waterAmount
                }
            } else {
                // With records from one day only, this branch runs just for the first record,
                // while curStampDay is still 0, and writes nothing.
                if (curStampDay != 0) {
                    if (-1 != stampHour) {
                        val newHourInfo: HourInfo = HourInfo(stampHour)
                        newHourInfo.distance = totalCalorieCount
                        curDayList[stampHour] = newHourInfo
                    }
                    // Add a new WaterReportInfo
                    val newStepInfo =
                        WaterReportInfo(curStampDay.toLong(), HashMap(curDayList), totalStepCount)
                    waterReportList.add(newStepInfo)
                    curDayList.clear()

                    if (totalStepCount > curMaxAmount) {
                        curMaxAmount = totalStepCount
                        todayTimestamp = curStampDay
                    }
                }
                stampHour = newStampHour
                totalStepCount = stepInfo.waterAmount
                totalCalorieCount = stepInfo.waterAmount
                curStampDay = newStampDate
            }
        }
        // The open hour and day are flushed here; e.g. 250 at 10:05 and 150 at 10:50 give hour 10
        // = 400 and a day total of 400.
        if (curStampDay != 0) {
            if (-1 != stampHour) {
                val newHourInfo: HourInfo = HourInfo(stampHour)
                newHourInfo.distance = totalCalorieCount
                curDayList[stampHour] = newHourInfo
            }
            waterReportList.add(WaterReportInfo(curStampDay.toLong(), HashMap(curDayList), totalStepCount))
            curDayList.clear()

            if (totalStepCount > curMaxAmount) {
                curMaxAmount = totalStepCount
                todayTimestamp = curStampDay
            }
        }

        // The stored maximum is only raised here, so lowering this day's total leaves an older
        // larger maximum in place.
        if (curMaxAmount > DrinkWaterUtils.getSavedWaterAmount(appContext)) {
            DrinkWaterUtils.saveIntPref(todayTimestamp, appContext)
            DrinkWaterUtils.saveDoublePref(curMaxAmount, appContext)
        }
    }

    // After the data is rebuilt, update the cached list and send a broadcast.
    val hasChanged = waterReportList.size > 0


    // First, refresh the data source
    var newIndex = -1

    // Find the position of this day in the cached list.
    var index = 0
    for (info in NotificationHelper3.items) {
        if (info.mDate == timestamp.toLong()) {
            newIndex = index
            break
        }
        index++
    }
    // A found day is removed and, when a new report exists, waterReportList[0] goes back at the
    // same index; a found day with no records is dropped from items.
    if (newIndex >= 0 && NotificationHelper3.items.size > newIndex) {
        // There's no need to change its position within the serial sequence.
        NotificationHelper3.items.removeAt(newIndex)
        if (hasChanged) {
            NotificationHelper3.items.add(
                newIndex,
                waterReportList[0]
            )
        }
    } else {
        // A day not yet in items is appended, and the list is re-sorted with ItemComparator(6)
        // when it holds more than one entry.
        if (hasChanged) {
            NotificationHelper3.items.add(
                waterReportList[0]
            )
            if (NotificationHelper3.items.size > 1) {
                NotificationHelper3.items.sortWith(ItemComparator(6))
            }
        }
    }

    // The intent is dispatched in every case, even when items did not change.
    IntentDispatcher.from(appContext).dispatch(Intent(StringDecoder.decode("", "")))
}
