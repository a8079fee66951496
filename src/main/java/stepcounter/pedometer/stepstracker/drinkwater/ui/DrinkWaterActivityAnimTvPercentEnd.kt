/*
 * Finishes the drink-to-goal flow. It runs saveDrinkProgress on the IO dispatcher, which fills two
 * IntHolders with a celebration status and a streak length. After a short delay it hands those
 * values to the activity, but only if the page is still alive. It then merges the daily goal into
 * the cached per-hour report list in NotificationHelper3.items, either creating today's
 * WaterReportInfo or adding to its hour bucket and total, sorts the list and writes it back as a
 * new ArrayList. Last, it triggers achievement checks and refreshes the page.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.drinkwater.WaterReportInfo
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import stepcounter.pedometer.stepstracker.model.HourInfo
import stepcounter.pedometer.stepstracker.model.StepInfo
import stepcounter.pedometer.stepstracker.utils.AchievementFeedbackUtils
import unnamed.AchievementNotifier
import unnamed.CollectionUtils
import unnamed.CommonUtils5
import unnamed.IntHolder
import unnamed.ItemComparator
import unnamed.NotificationHelper3
import unnamed.Preloader
import unnamed.Milestone

suspend fun animTvPercentEnd(activity: DrinkWaterActivity) {
    // The starting 1 never survives a completed save, because saveDrinkProgress always overwrites
    // it with the status it computes.
    var complete = IntHolder()
    complete.value = 1
    var days = IntHolder()

    withContext(kotlinx.coroutines.Dispatchers.IO) {
        saveDrinkProgress(activity, complete, days)
    }
    kotlinx.coroutines.delay(100L)
    val alive = activity.isPageAlive()
    // Stops before touching any views once the page is gone, although the record written on IO is
    // kept.
    if (!alive) return

    activity.showCompleteStatus(complete.value, days.value)




   activity.updateStatusView(complete.value);
    DrinkWaterActivity.handleCompleteStatus(complete.value, activity)

    activity.completeStatus = complete.value
    activity.comboDays = days.value

    // The whole daily goal counts as the amount just added, which matches the record
    // saveDrinkProgress wrote with waterAmount = dailyGoal.
    val addedVolume = activity.dailyGoal;
    val list = NotificationHelper3.items

    if (list.isNotEmpty()) {
        // Works on a copy so that the shared list is only replaced at the end.
        val cloned = CollectionUtils.toArrayList(list)
        val now = Calendar.getInstance();
        now.timeInMillis = System.currentTimeMillis()
        val todayKey = DrinkWaterUtils.toDateKey(now)

        val currentHour = now.get(Calendar.HOUR_OF_DAY)

        val todayInfo = cloned.find { item -> item?.mDate == todayKey.toLong() }

        if (todayInfo == null) {
            val hourMap = HashMap<Int, HourInfo>()
            val hourInfo = HourInfo(currentHour)
            hourInfo.distance = addedVolume;
            hourMap[currentHour] = hourInfo;
            val reportInfo = WaterReportInfo(todayKey.toLong(), hourMap, addedVolume)
            cloned.add(reportInfo)
        } else {
            // Example: if the 9 o'clock bucket holds 500 and the goal is 2000, the bucket becomes
            // 2500 and the day total also grows by 2000.
            val hi = todayInfo.mHourMap.get(currentHour)

            if (hi != null) {
                val hd = CommonUtils5.preciseAdd(hi.distance, addedVolume)
               hi.distance = hd
            } else {
                val newHour = HourInfo(currentHour)
                newHour.distance = addedVolume
                todayInfo.mHourMap.put(currentHour, newHour)
            }

            val tv = CommonUtils5.preciseAdd(todayInfo.getDistanceTotal(), addedVolume)
           todayInfo.setDistanceTotal(tv)
        }

        if (cloned.size > 1) {
            Collections.sort(cloned, ItemComparator(7))
        }

        val recordDate = DrinkWaterUtils.getRawWaterUnit(activity);
        // Today's key and total are saved only when the stored key differs from today's and
        // today's total exceeds the saved amount.
        if (recordDate != todayKey) {
            val o = cloned.find { it?.mDate == todayKey.toLong() }
            if (o != null) {
                val total = o.getDistanceTotal()
                val su = DrinkWaterUtils.getSavedWaterAmount(activity);
                if (total > su) {
                    DrinkWaterUtils.saveIntPref(todayKey, activity)
                    DrinkWaterUtils.saveDoublePref(o.getDistanceTotal(), activity)
                }
            }
        }

        NotificationHelper3.items = ArrayList<StepInfo?>(cloned)
        DrinkWaterUtils.loadLastRecordTime(activity)
    } else {
        // With no cached list, the data is rebuilt instead of patched.
        DrinkWaterUtils.initDrinkDatas(activity, false)
    }

    Preloader.ensureLoaded()

    AchievementFeedbackUtils.triggerAchievementCheck(6, activity)
    // Status 4 is the first time today's target is reached.
    if (complete.value == 4) {
        AchievementNotifier.unlockAchievementForced(AchievementNotifier.instance, activity, Milestone.FirstReachDrink)
    }
    activity.refreshPage(true)
}
