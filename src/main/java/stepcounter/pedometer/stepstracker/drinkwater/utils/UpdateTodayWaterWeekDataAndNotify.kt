/*
 * Rebuilds the seven-day drink-water summary and today's progress, then republishes the shared
 * state. While holding BackupLock.lock, it loads water records from the start of the day six days
 * ago to the end of today and sums them into one DayTotal per date key. It then updates the
 * DrinkWaterState held by DrinkWaterStateHolder in place: daily fields are reset on a new day, the
 * week slots (labels, amounts, goal fractions) are filled from today backwards, and today's
 * percent and text are set. If a slot reached the goal, a streak is counted from older step info.
 * Finally the state is published on the main thread or posted, and cup reachability is refreshed.
 */
package stepcounter.pedometer.stepstracker.drinkwater.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BackupLock
import unnamed.DayTotal
import unnamed.DrinkWaterState
import unnamed.DrinkWaterStateHolder
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import unnamed.StringResolver
import unnamed.WaterRecord
import unnamed.ActivityHelper
import unnamed.CommonUtils5.Companion.formatPercent
import unnamed.CommonUtils5.Companion.preciseAdd
import unnamed.CommonUtils5.Companion.preciseDivide as preciseDivide15
import unnamed.NotificationHelper3

suspend fun updateTodayWaterWeekDataAndNotify(
    appContext: Context,
    forceResetLastProgress: Boolean,
    isForceSyncLiveValue: Boolean
) {
    // Returns before any state is read or changed, so the held state stays as it was.
    if (DrinkWaterUtils.isUnlockPending(appContext)) {
        return
    }

    // Water totals per day of the last seven days
    val weekTotals = ArrayList<DayTotal>()
    // Only the record query and the per-day summing run under this lock; the state updates below
    // run outside it.
    synchronized(BackupLock.lock) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()

        // Taken from a clone before the calendar is moved back six days, so the range covers today
        // plus the six days before it.
        val endTime = ActivityHelper.getEndOfDay(calendar.clone() as Calendar)

        calendar.add(Calendar.DAY_OF_YEAR, -6)
        ActivityHelper.toStartOfDay(calendar)

        val records = DrinkWaterUtils.queryWaterRecords(appContext, calendar.timeInMillis, endTime)

        val recordsByDay: MutableMap<Int, MutableList<WaterRecord>> = LinkedHashMap()
        for (record in records) {
            // The calendar is reused for each record, so it is cleared before it is set to that
            // record's time.
            calendar.clear()
            calendar.timeInMillis = record.addTime
            val dayKey = DrinkWaterUtils.toDateKey(calendar)
            var dayList = recordsByDay[dayKey]
            if (dayList == null) {
                dayList = ArrayList()
                recordsByDay[dayKey] = dayList
            }
            dayList.add(record)
        }
        var dayAmount = DayTotal()

        // weekTotals keeps the map's insertion order, which follows the order of the records. The
        // binary search further down needs those day keys in ascending order.
        for (entry in recordsByDay.entries) {
            if (dayAmount.dayKey != entry.key) {
                dayAmount = DayTotal()
                dayAmount.dayKey = entry.key
                var total = 0.0
                for (record in entry.value) {
                    total = preciseAdd(total, record.waterAmount)
                }
                dayAmount.total = total
            }
            weekTotals.add(dayAmount)
        }
    }

    val info = DrinkWaterStateHolder.getInstance().getState() as DrinkWaterState
    info.isUpdating = false
    val context = appContext

    val labels = info.labels
    // The weekday names are read once into a static cache and reused on later calls.
    if (NotificationHelper3.messages == null) {
        val textArray = context.resources.getTextArray(2130903049)
        NotificationHelper3.messages = textArray
    }

    val calendar = Calendar.getInstance()
    val todayKey = DrinkWaterUtils.toDateKey(calendar)

    val todayGoal = DrinkWaterUtils.getMaxDailyWater(context)
    val todayGoalSet = info.goal == todayGoal

    // With an up-to-date cached week only today's slot is rebuilt
    val firstWeekIndex = if (!TextUtils.isEmpty(labels[6]) && todayKey == info.dayKey &&
        weekTotals.size == info.dayCount && todayGoalSet && !forceResetLastProgress
    ) {
        6
    } else {
        0
    }

    // On a new day, or when there are no records at all, today's figures and both seven-slot
    // arrays start over from zero.
    if (info.dayKey != todayKey || weekTotals.isEmpty()) {
        info.lastProgress = 0.0
        info.progressText = (formatPercent(0.0, 0))
        info.goalReachedFlag = 0
        info.percent = 0.0
        info.today = 0.0
        info.todaySpeed = 0.0

        info.dayProgressFractions = Array(7) { 0.0f }
        info.dayAmounts = Array(7) { 0.0 }
    }
    // This uses the goal and today's total from before the goal is overwritten below. As a result,
    // the reached flag is set only when progress crosses the goal during this call.
    val isUpdateGoalInProgress = info.goal == 0.0 || info.today < info.goal

    if (info.goal == 0.0 || info.dayKey != todayKey) {
        info.goalReachedFlag = 1
    }

    info.goal = todayGoal
    info.lastGoal = todayGoal
    info.dailyGoalValue = DrinkWaterUtils.getDailyGoalValue(context)

    info.dayKey = todayKey
    info.dayCount = weekTotals.size
    info.dayLimit = 6

    Log.w(StringResolver.resolve("", ""), StringResolver.resolve("", "") + firstWeekIndex)

    var counterIndex = todayKey
    var foundPastIndex = 0

    // Fill the week slots from today (6) backwards down to firstWeekIndex
    var distanceTotal = 6
    do {
        // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives an index from 0 to 6 into the
        // cached names.
        val dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
        val binarySearchResult = weekTotals.binarySearch { counterIndex - it.dayKey }

        labels[distanceTotal] = NotificationHelper3.messages!![dayIndex]

        val gruopOfWeek = info.dayAmounts

        if (binarySearchResult >= 0) {
            gruopOfWeek[distanceTotal] = weekTotals[binarySearchResult].total
            if (binarySearchResult == 0 && todayKey == weekTotals[0].dayKey) {
                val distance = weekTotals[0].total
                info.today = distance
                info.todaySpeed = distance

                if (info.goal > 0.0) {
                    // For example, 1500 against a goal of 2000 gives 0.75, so percent becomes 75.0
                    // and the text is formatted from 0.75.
                    val progress = preciseDivide15(distance, info.goal)
                    if (progress >= 1.0) {
                        info.percent = 100.0
                    } else if (progress < 0.0) {
                        info.percent = 0.0
                    } else if (progress == 0.5) {
                        info.percent = 50.0
                    } else {
                        info.percent = progress * 100.0
                    }

                    info.progressText = (formatPercent(progress, 0))
                    if (isUpdateGoalInProgress) {
                        if (progress >= 1.0) {
                            info.goalReachedFlag = 1
                        }
                    }
                } else {
                    info.percent = 0.0
                    info.progressText = (formatPercent(0.0, 0))
                    info.goalReachedFlag = 1
                }
                foundPastIndex = 1
            }
        } else {
            gruopOfWeek[distanceTotal] = 0.0
        }

        val oldAmount = info.goal
        val groupAmountPercentage = info.dayProgressFractions

        if (oldAmount > 0.0) {
            val dailyTotal = info.dayAmounts[distanceTotal]
            // The division uses 15 decimal places with HALF_UP rounding on the string form of each
            // double. For example, 1000 against a goal of 2000 stores 0.5f.
            groupAmountPercentage[distanceTotal] = BigDecimal(dailyTotal.toString())
                .divide(BigDecimal(oldAmount.toString()), 15, RoundingMode.HALF_UP).toFloat()
        } else {
            groupAmountPercentage[distanceTotal] = 0.0f
        }

        // The calendar steps back one day only while more slots remain, so counterIndex always
        // matches the slot being filled.
        if (distanceTotal != firstWeekIndex) {
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            counterIndex = DrinkWaterUtils.toDateKey(calendar)
        }

        if (distanceTotal == firstWeekIndex) {
            break
        } else {
            distanceTotal -= 1
        }
    } while (true)

    // If today's total was not matched in the loop, today's slot and progress are cleared.
    if (foundPastIndex == 0) {
        info.dayAmounts[6] = 0.0
        info.today = 0.0
        info.todaySpeed = 0.0
        info.percent = 0.0
        info.progressText = (formatPercent(0.0, 0))
        info.goalReachedFlag = 1
    }

    // The streak is recounted only when some week slot reached the goal (a fraction of 1.0 or
    // more); otherwise streakDays keeps its earlier value.
    if (!(info.dayProgressFractions.max() < 1.0f)) {
        val stepInfos = DrinkWaterUtils.getStepInfoList(context)
        if (!stepInfos.isEmpty()) {
            // Count the days before this week that reached the goal without a gap
            val calendar5 = Calendar.getInstance()
            calendar5.add(Calendar.DAY_OF_YEAR, -7)
            var dateKey = DrinkWaterUtils.toDateKey(calendar5)
            var streakCount = 0

            while (true) {
                val index = stepInfos.binarySearch { compareValues(it.mDate, dateKey.toLong()) }
                // The count stops at the first day that has no entry, when there is no positive
                // goal, or when a day's distanceTotal is below the goal.
                if (index < 0 || index >= stepInfos.size || !(info.goal > 0.0) ||
                    preciseDivide15(stepInfos[index].distanceTotal, info.goal) < 1.0
                ) {
                    break
                }
                streakCount++
                calendar5.add(Calendar.DAY_OF_YEAR, -1)
                dateKey = DrinkWaterUtils.toDateKey(calendar5)
            }
            info.streakDays = streakCount
        }
    }

    if (forceResetLastProgress) {
        info.lastProgress = 0.0
    }
    if (isForceSyncLiveValue) {
        // Forcing a sync sets the value synchronously on the main thread; otherwise postState
        // hands it off to be applied later.
        withContext(Dispatchers.Main) {
            DrinkWaterStateHolder.getInstance().setState(info)
        }
    } else {
        DrinkWaterStateHolder.getInstance().postState(info)
    }

    DrinkWaterUtils.updateCupReachability(null, appContext)
}
