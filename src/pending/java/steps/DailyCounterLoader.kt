/*
 * Keeps one four-number daily record, as a delimited string in device settings, under a weekend
 * key or a weekday key chosen by day of week. fetchStepState reads the record for today's key and
 * decides among four outcomes: missing or undelimited records are replaced by a default, a record
 * without exactly four fields yields an empty list, a changed date (or test mode) advances both
 * counters modulo per-day limits and saves, and an unchanged date returns the stored values. In
 * debug test mode, a date stored under prefKey moves one day forward on each call to simulate day
 * changes. createDefaultState and saveState share one StringBuilder, cleared at the start of each
 * use.
 */
package steps

import android.content.Context
import android.text.TextUtils
import java.util.Calendar
import listener.BuildFlags
import app.startup2.StringDecoder
import app.support.AppSettings
import app.support.Logger
import app.data.DateUtils

/**
 * 按工作日/周末分别缓存的每日记录：[日期, 星期, 计数一, 计数二]。
 * 日期与缓存不一致（或处于调试模式）时，两个计数各自加一并按上限取模后保存。
 */
class DailyCounterLoader {

    private val logTag = StringDecoder.decode("", "")
    private val keyPrefix = StringDecoder.decode("", "")
    // 调试模式下模拟日期递增时使用的 key
    private val prefKey = StringDecoder.decode("", "")

    /**
     * Gates more than logging: when true, fetchStepState also simulates the date and forces the
     * counter update on every call.
     */
    private fun isLogEnabled(): Boolean {
        return BuildFlags.debug && BuildFlags.testMode
    }

    /**
     * Example: dayOfWeek 1 (Sunday) or 7 (Saturday) reads and writes the weekend key, while 4 uses
     * the weekday key, so the two records advance independently.
     */
    private fun buildKey(dayOfWeek: Int): String {
        return if (isWeekendDay(dayOfWeek)) {
            keyPrefix + StringDecoder.decode("", "")//周末
        } else {
            keyPrefix + StringDecoder.decode("", "")//工作日
        }
    }


    /**
     * Reused by both writers; setLength(0) at each start drops the previous string.
     */
    private val buffer = StringBuilder()

    /**
     * 生成默认结构并落库，供缓存为空或格式不符时使用
     * 结构：今日日期、今日星期、计数一、计数二
     * @return 默认记录 [今日日期, 今日星期, 0, 周末为0否则为1]
     */
    private fun createDefaultState(context: Context, key: String, dayOfWeek: Int): List<Int> {
        // The date key is stored and compared as an Int, so it must be all digits.
        val todayKey = DateUtils.todayDateKey().toInt()

        buffer.setLength(0)
        buffer.append(todayKey).append(StringDecoder.decode("", ""))//  日期key
            .append(dayOfWeek).append(StringDecoder.decode("", ""))//  星期
            .append(0).append(StringDecoder.decode("", ""))//  计数一
        if (isWeekendDay(dayOfWeek)) {
            buffer.append(0)    //  周末计数二默认为0
        } else {
            buffer.append(1)    //  工作日计数二默认为1
        }
        // The returned string is only logged; the returned list is built separately from the same
        // values.
        val state = AppSettings.persistDeviceString(context, key, buffer.toString(), "")
        if (AppSettings.isDebugEnabled()) {
            Logger.getInstance().d(logTag, StringDecoder.decode("", "") + state)
        }
        return if (isWeekendDay(dayOfWeek)) {
            listOf(todayKey, dayOfWeek, 0, 0)
        } else {
            listOf(todayKey, dayOfWeek, 0, 1)
        }
    }

    /** 周六/周日（Calendar.DAY_OF_WEEK: 1=周日, 7=周六） */
    private fun isWeekendDay(dayOfWeek: Int): Boolean {
        return dayOfWeek == 7 || dayOfWeek == 1
    }

    /**
     * Writes list[0] to list[3] in that order, joined by the same delimiter fetchStepState splits
     * on; the list needs at least four elements.
     */
    private fun saveState(context: Context, list: List<Int>, dayOfWeek: Int) {
        buffer.setLength(0)
        buffer.append(list[0]).append(StringDecoder.decode("", "")).append(list[1]).append(StringDecoder.decode("", "")).append(list[2]).append(StringDecoder.decode("", "")).append(
            list[3])
        val stored = AppSettings.persistDeviceString(
            context, buildKey(dayOfWeek), buffer.toString(), "")
        if (AppSettings.isDebugEnabled()) {
            Logger.getInstance().d(logTag, StringDecoder.decode("", "") + stored)
        }
    }


    /**
     * 读取当天记录；换日时递增两个计数并保存。
     * @return [日期, 星期, 计数一, 计数二]，缓存损坏时为空列表
     */
    fun fetchStepState(context: Context): List<Int> {
        // 当前日期 key
        var newDayKey = DateUtils.todayDateKey().toInt()
        // 当前星期
        var newDayOfWeek = MainAdManager.getInstance().currentDayOfWeek()
        if (isLogEnabled()) {
            // A stored value of 0 means no simulated date has been seeded yet.
            val oldTime = AppSettings.persistDeviceLong(context, prefKey, null, 0L)
            if (0L != oldTime) {
                // 1. 转成 Calendar
                val calendar = DateUtils.toCalendar(oldTime)
                // 2. 往后加1天
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                // 3. 加完后的结果
                val newDate = DateUtils.toDateKey(calendar)
                val newDay = calendar.get(Calendar.DAY_OF_WEEK)
                newDayKey = newDate.toInt()
                newDayOfWeek = newDay
                if (AppSettings.isDebugEnabled()) {
                    Logger.getInstance().d(logTag, StringDecoder.decode("",
                        "") + newDayKey + "  " + newDayOfWeek)
                }
                // Stores the advanced key, so the next call moves one more day forward.
                AppSettings.persistDeviceLong(context, prefKey, newDayKey.toLong(), 0L)
            } else {
                // The first test-mode call only seeds the real date key; no day is added.
                AppSettings.persistDeviceLong(context, prefKey, newDayKey.toLong(), 0L)
                if (AppSettings.isDebugEnabled()) {
                    Logger.getInstance().d(logTag, StringDecoder.decode("", ""))
                }
            }
        }
        // Uses the possibly simulated day of week, so test mode can switch between the weekend and
        // weekday records.
        val key = buildKey(newDayOfWeek)
        // 从缓存中拿今日缓存
        val todayInfo = AppSettings.persistDeviceString(context, key, null, "")
        val resultList = ArrayList<Int>()
        var isSaveState = false
        // An empty value and a value without the delimiter both get a fresh default record.
        if (!TextUtils.isEmpty(todayInfo)) {
            if (todayInfo.contains(StringDecoder.decode("", ""))) {
                val todayList = todayInfo.split(StringDecoder.decode("", ""))
                // 检测缓存数据完整性
                if (todayList == null || todayList.size != 4) {
                    // The malformed record is left in place, so later calls for this key keep
                    // returning an empty list and saving nothing.
                    return resultList
                }
                val oldDayKey = todayList[0]
                // In test mode the update runs even when the stored date equals today.
                if (newDayKey != oldDayKey.toInt() || isLogEnabled()) {
                    if (AppSettings.isDebugEnabled()) {
                        Logger.getInstance().d(logTag,
                            StringDecoder.decode("",
                                "") + oldDayKey + StringDecoder.decode("",
                                "") + newDayKey)
                    }//  今日和本地缓存日期不一致，或者处于调试模式时，更新缓存
                    var totalStep = todayList[2].toInt()   //计数一
                    var todayStep = todayList[3].toInt()   //计数二
                    // 两个计数各自的取模上限
                    val limits = BaseReportAdapter()
                    val collectionNum = limits.firstCounterLimit(newDayOfWeek)
                    val collectionDeviate = limits.secondCounterLimit(newDayOfWeek)
                    if (AppSettings.isDebugEnabled()) {
                        Logger.getInstance().d(logTag,
                            StringDecoder.decode("", "") + totalStep
                                + "," + todayStep + StringDecoder.decode("",
                                "") + collectionNum + "," + collectionDeviate)
                    }
                    // A zero limit on either side skips both increments, since Int % 0 would
                    // throw; the date is still updated and saved. Example: counters 4 and 2 with
                    // limits 5 and 3 become 0 and 0; counters 1 and 0 become 2 and 1.
                    if (collectionNum != 0 && collectionDeviate != 0) {
                        totalStep += 1    //计数一 +1
                        totalStep %= collectionNum
                        todayStep += 1   //计数二 +1
                        todayStep %= collectionDeviate
                    }
                    if (AppSettings.isDebugEnabled()) {
                        Logger.getInstance().d(logTag,
                            StringDecoder.decode("", "") + totalStep
                                + "," + todayStep + StringDecoder.decode("",
                                "") + collectionNum + "," + collectionDeviate)
                    }
                    resultList.add(newDayKey) //  日期key
                    resultList.add(newDayOfWeek) //  星期
                    resultList.add(totalStep) //  计数一
                    resultList.add(todayStep)   //  计数二
                    // Only this branch writes back; same-day reads and defaults do not call
                    // saveState.
                    isSaveState = true
                } else {
                    // On the same day the stored fields are returned unchanged, including the
                    // stored day of week.
                    for (str in todayList) {
                        resultList.add(str.toInt())
                    }
                    if (AppSettings.isDebugEnabled()) {
                        Logger.getInstance().d(logTag,
                            StringDecoder.decode("",
                                "") + oldDayKey + StringDecoder.decode("",
                                "") + todayInfo)
                    }
                }
            } else {
                // 无有效记录：构造默认结构落库并返回
                resultList.addAll(createDefaultState(context, key, newDayOfWeek)
                )
            }
        } else {
            // 无有效记录：构造默认结构落库并返回
            resultList.addAll(createDefaultState(context, key, newDayOfWeek))
        }
        if (isSaveState) {
            saveState(context, resultList, newDayOfWeek)
        }
        return resultList
    }
}
