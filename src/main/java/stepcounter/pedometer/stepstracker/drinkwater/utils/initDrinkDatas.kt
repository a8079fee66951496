/*
 * Rebuilds per-day water reports from every stored record: consecutive records with the same date
 * key become one WaterReportInfo holding hourly HourInfo totals and the day total. The list goes
 * into NotificationHelper3.items, with flag set true while building and false when done. An intent
 * can be dispatched once mid-loop with the partial list, and is dispatched again at the end. The
 * largest day total and its date key are saved as preferences, then a milestone is unlocked if the
 * saved amount has reached the max daily water.
 */
package stepcounter.pedometer.stepstracker.drinkwater.utils

import android.content.Context
import android.content.Intent
import java.util.Calendar
import java.util.HashMap
import stepcounter.pedometer.stepstracker.drinkwater.WaterReportInfo
import stepcounter.pedometer.stepstracker.model.HourInfo
import stepcounter.pedometer.stepstracker.model.StepInfo
import unnamed.AchievementNotifier
import unnamed.ActivityHelper
import unnamed.BaseListAdapter
import unnamed.CommonUtils5
import unnamed.IntentDispatcher
import unnamed.Milestone
import unnamed.MilestoneAdapter
import unnamed.NotificationHelper3
import unnamed.StringDecoder

suspend fun initDrinkDatas(appContext: Context) {

    NotificationHelper3.flag = true
    val waterReportList = ArrayList<StepInfo>()
    System.currentTimeMillis()

    val cal = Calendar.getInstance()
    NotificationHelper3.cachedValue = cal.timeZone.id

    // Move to the first day of the previous month as the startTime
    cal.add(Calendar.MONTH, -1)
    cal.set(Calendar.DAY_OF_MONTH, 1)
    val startTime = ActivityHelper.startMillis(cal)

    val waterRecordInfoList = DrinkWaterUtils.loadAllWaterRecords(appContext)

    val curDayList = HashMap<Int, HourInfo>()
    var curMaxAmount = 0.0
    var hasAdded = false
    var totalStepCount = 0.0
    var totalCalorieCount = 0.0
    var curStampDay = 0
    var stampHour = -1
    // curStampDay 0 and stampHour -1 mean no open day or hour yet; with no records, timestamp
    // stays -1 and curMaxAmount 0.0, and those are the values saved.
    var timestamp = -1

    for (info in waterRecordInfoList) {
        cal.clear()
        cal.timeInMillis = info.addTime

        val newStampDay = DrinkWaterUtils.toDateKey(cal)
        val newStampHour = cal[Calendar.HOUR_OF_DAY]
        // totalStepCount is the running day total and totalCalorieCount the running hour total;
        // e.g. 200 at 08:10, 100 at 08:40 and 300 at 09:05 give hour 8 = 300, written when the 09
        // record arrives, and a day total of 600.
        if (curStampDay == newStampDay) {
            totalStepCount = CommonUtils5.preciseAdd(totalStepCount, info.waterAmount)
            if (newStampHour == stampHour) {
                totalCalorieCount = CommonUtils5.preciseAdd(totalCalorieCount, info.waterAmount)
            } else {
                if (-1 != stampHour) {
                    curDayList[stampHour] = HourInfo(stampHour).apply {
                        distance = totalCalorieCount
                    }
                }
                stampHour = newStampHour
                totalCalorieCount = info.waterAmount
            }
        } else {
            if (curStampDay != 0) {
                if (-1 != stampHour) {
                    curDayList[stampHour] = HourInfo(stampHour).apply {
                        distance = totalCalorieCount
                    }
                }

                // curDayList is cleared right after, so the report needs its own HashMap copy.
                val tmpList = HashMap(curDayList)
                waterReportList.add(
                    WaterReportInfo(
                        curStampDay.toLong(),
                        tmpList,
                        totalStepCount
                    )
                )
                curDayList.clear()

                // The strict comparison keeps the first day seen when totals tie.
                if (totalStepCount > curMaxAmount) {
                    curMaxAmount = totalStepCount
                    timestamp = curStampDay
                }

                // hasAdded limits this early dispatch to one time, for the first finished date key
                // that is positive and not above startTime.
                if (!hasAdded && curStampDay > 0 && curStampDay <= startTime) {
                    hasAdded = true
                    // waterReportInfoList should be set before sending broadcast
                    NotificationHelper3.items = waterReportList
                    IntentDispatcher.from(appContext).dispatch(Intent(StringDecoder.decode("", "")))
                }
            }
            stampHour = newStampHour
            curStampDay = newStampDay
            totalStepCount = info.waterAmount
            totalCalorieCount = info.waterAmount
        }
    }
    // The last day is never flushed inside the loop, so its open hour and report are added here.
    if (curStampDay != 0) {
        if (-1 != stampHour) {
            curDayList[stampHour] = HourInfo(stampHour).apply {
                distance = totalCalorieCount
            }
        }
        val tmpList = HashMap(curDayList)
        waterReportList.add(WaterReportInfo(curStampDay.toLong(), tmpList, totalStepCount))
        curDayList.clear()

        if (totalStepCount > curMaxAmount) {
            curMaxAmount = totalStepCount
            timestamp = curStampDay
        }
    }
    DrinkWaterUtils.saveIntPref(timestamp, appContext)
    DrinkWaterUtils.saveDoublePref(curMaxAmount, appContext)

    NotificationHelper3.flag = false
    NotificationHelper3.items = waterReportList
    IntentDispatcher.from(appContext).dispatch(Intent(StringDecoder.decode("", "")))

    val milestoneAdapter = BaseListAdapter.create(5, appContext)
    if (milestoneAdapter is MilestoneAdapter) {
        if (!milestoneAdapter.isReached(Milestone.FirstReachDrink)) {
            val maxCount = DrinkWaterUtils.getMaxDailyWater(appContext)
            val savedDrinkCount = DrinkWaterUtils.getSavedWaterAmount(appContext)
            // A result of zero or more means the saved amount is at least the max daily water; the
            // isReached check skips this once the milestone is reached.
            if (CommonUtils5.preciseSubtract(savedDrinkCount, maxCount) >= 0) {
                AchievementNotifier.unlockAchievement(appContext, Milestone.FirstReachDrink, false)
            }
        }
    }
}
