/*
 * Records the daily goal as the current water entry and decides which celebration to show. Under
 * the BackupLock.drinkWaterUtils lock it looks up the record covering now, then inserts or updates
 * it with the goal amount. It loads a PageState from a JSON string preference and clears the four
 * flags when the stored timestamp is not today's start. From currentWater, targetWater and
 * dailyGoal it picks a status from 1 to 5, and it saves the state when that status is not 1.
 * Results go back through the two IntHolders, and the widget caches and update broadcast come
 * last.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import java.util.Calendar
import org.json.JSONObject
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import stepcounter.pedometer.stepstracker.utils.TrackCoreEvents
import stepcounter.pedometer.stepstracker.provider.BaseWidgetProvider
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import unnamed.BackupLock
import unnamed.ItemCatalog
import unnamed.IntHolder
import unnamed.PageState
import unnamed.NotificationHelper3
import unnamed.StepUtils
import unnamed.StringResolver
import unnamed.WaterRecord
import unnamed.ActivityHelper
import unnamed.CommonUtils5

suspend fun  saveDrinkProgress(context: DrinkWaterActivity, completeStatus : IntHolder, comboDays: IntHolder) {
    val utils = BackupLock.drinkWaterUtils
    synchronized(utils) {
        val appContext = context.applicationContext
        // 获取数据库实例
        val dao = DrinkWaterUtils.getWaterDao(appContext)
        // 获取每日目标饮水量
        val dailyGoal = DrinkWaterUtils.getDailyGoal(appContext);

        val currentTime = System.currentTimeMillis()
        // 查询当前时间的记录
        val records = synchronized(dao) {
            // Start and end are the same instant, so only records whose range covers now come
            // back, and the first one is used.
            dao.queryByTimeRange(currentTime, currentTime)
        }

        val record = if (records.isNotEmpty()) {
            records[0]
        } else {
            null
        }
        if (record == null) {
            val newRecord = WaterRecord()
            newRecord.addTime = currentTime
            newRecord.modifyTime = currentTime
            newRecord.waterAmount = dailyGoal
            dao.insert(newRecord)
        } else {
            // 更新原先的记录
            record.state = 0
            record.waterAmount = dailyGoal
            dao.update(record)
        }
    }


    val c =  ItemCatalog.waterItem;
    if (TrackCoreEvents.startedFeatures.contains(c.key)) {
        TrackCoreEvents.trackComplete(context, c)
    }

    // Falls back to the stored goal when the activity holds no positive goal yet.
    if (context.dailyGoal <= 0.0) {
        context.dailyGoal = DrinkWaterUtils.getDailyGoal(context)
    }


    // 2) 计算庆祝状态
    val current = context.currentWater
    val goal = context.dailyGoal
    val target = context.targetWater

    val stateKey = StringResolver.resolve("", "")
    val stateJson = StepUtils.accessString(context, stateKey, null, "");
    val state: PageState
    // the state is stored as the JSON text PageState.describe() writes; text that does not parse counts as none
    val parsable = stateJson.isNotEmpty() && runCatching { JSONObject(stateJson) }.isSuccess
    // Missing or malformed JSON gives a fresh state stamped with today's start.
    if (!parsable) {
        state = PageState(ActivityHelper.currentDayStart())
    } else {
        state = PageState(0L)

        val json = JSONObject(stateJson)
        val timestampKey = StringResolver.resolve("", "")
        state.timestamp = json.optLong(timestampKey);

        val flagOneKey = StringResolver.resolve("", "");
        state.flagOne = json.optBoolean(flagOneKey);

        val flagTwoKey = StringResolver.resolve("", "");
        state.flagTwo = json.optBoolean(flagTwoKey);

        val flagThreeKey = StringResolver.resolve("", "");
        state.flagThree = json.optBoolean(flagThreeKey)

        val flagFourKey = StringResolver.resolve("", "");
        state.flagFour = json.optBoolean(flagFourKey)

        val todayStart = ActivityHelper.currentDayStart();
        val last = state.timestamp;
        // A state from another day has its flags cleared, so each day's milestones can fire again.
        if (last == null || last != todayStart) {
            state.flagOne = false
            state.flagTwo = false
            state.flagThree = false
            state.flagFour = false
            state.timestamp = 0L
            state.timestamp = todayStart
        }
    }

    var status = 2;
    NotificationHelper3.counter = 0
    if (current >= target) {
        if (!state.flagFour) {
            val max = DrinkWaterUtils.getMaxDailyWater(context);
            val now = System.currentTimeMillis();
            val dbContext = context.applicationContext;

            val cal = Calendar.getInstance();
            cal.timeInMillis = now;
            cal.add(Calendar.DAY_OF_YEAR, -1);
            // 向前统计连续达标的天数
            var count = 1;
            var broke = false;
            // Walks back one day at a time from yesterday while each day's total reaches
            // getMaxDailyWater, and stops at the first day below it. The count includes today.
            // Example: yesterday and the day before are at or above it, the day before that is
            // below, so count = 3.
            do {
                val dayTotal = BackupLock.drinkWaterUtils.getTotalWaterForDay(dbContext, cal.timeInMillis);
                if (dayTotal >= max) {
                    count = count + 1;
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                    broke = false;
                    continue;
                }
                broke = true;
            } while (broke != true);
            NotificationHelper3.counter = count

            // Two or more days in a row gives status 5 and sets flagFour and flagThree, so neither
            // fires again today.
            if (count >= 2) {
                state.flagFour = true
                state.flagThree = true
                status = 5
            } else {
                status = 1
            }

        } else {
            status = 1
        }

        // Reaching the target when flagThree is still unset overrides with status 4.
        if (!state.flagThree) {
            state.flagThree = true
            status = 4
        }
    } else {
        // Status 3 fires when the remaining amount is within one goal step, and it also sets
        // flagOne so the half-way status is skipped. Example: target 2000, current 1700, goal 300,
        // so 300 <= 300 gives 3.
        if (!state.flagTwo && CommonUtils5.preciseSubtract(target, current) <= goal) {
            state.flagTwo = true
            state.flagOne = true
            status = 3
        } else if (!state.flagOne && current >= target * 0.5) {
            state.flagOne = true
            status = 2
        } else {
            status = 1
        }
    }

    // State is written only when a milestone fired, so status 1 leaves the stored flags as they
    // were.
    if (status != 1) {
        StepUtils.accessString(context, StringResolver.resolve("", ""), state.describe(), "")
    }
    completeStatus.value = status
    // The streak length is reported only with status 5, otherwise it is 0.
    comboDays.value = if (completeStatus.value == 5) {
        NotificationHelper3.counter
    } else {
        0
    }


    // 同步小部件
    BaseWidgetProvider.cachedWaterIntake = context.currentWater
    BaseWidgetProvider.cachedWaterGoal = context.targetWater
    WidgetsUtil.sendWaterUpdateBroadcast(context, BaseWidgetProvider.cachedWaterIntake, BaseWidgetProvider.cachedWaterGoal)

}
