/*
 * Schedules the app's reminder and maintenance wakeups, and also holds small parsing, array and
 * conversion helpers. Each wakeup is identified by an integer type. scheduleAlarm builds a
 * broadcast to PedometerStepReceiver carrying that type, then sets an AlarmManager alarm plus a
 * JobScheduler backup job for CheckJobScheduleService. cancelAll removes both.
 * scheduleAllReminders is the entry point: it cancels and re-arms each reminder type in turn,
 * delegating to scheduleDayReminder, scheduleDrinkReminder and scheduleDailyAlarm. The scheduling
 * paths cancel the previous alarm and job for a type before setting new ones, so repeated calls
 * replace wakeups rather than stack them.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import com.google.android.gms.ads.AdError
import com.google.android.gms.internal.ads.zzagn
import com.google.android.gms.internal.ads.zzdrf
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.IOException
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import stepcounter.pedometer.stepstracker.activity.WakeUpProxyActivity
import stepcounter.pedometer.stepstracker.common.ConstantIntType
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import stepcounter.pedometer.stepstracker.receiver.PedometerStepReceiver
import stepcounter.pedometer.stepstracker.service.CheckJobScheduleService
import stepcounter.pedometer.stepstracker.service.HeartRateNotifier
import stepcounter.pedometer.stepstracker.service.NotificationScheduler
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils

/**
 * All members live in the companion object as JvmStatic or JvmField, so Java and Kotlin callers
 * use them without an instance.
 */
abstract class ScheduleUtils : zzagn {

    companion object {
        @JvmField
        val EMPTY_SIZE: Int = 0

        /**
         * These zero-length arrays are shared instances, which works because an empty array has no
         * slots that could be written.
         */
        @JvmField
        val EMPTY_INT_ARRAY: IntArray = IntArray(0)

        @JvmField
        val EMPTY_LONG_ARRAY: LongArray = LongArray(0)

        @JvmField
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

        // Drink reminder window as HHmm values: [start, end]
        @JvmField
        val drinkTimeRange: IntArray = IntArray(2)

        @JvmField
        val sharedAdState: zzdrf = zzdrf()

        @JvmField
        val lock: Any = Any()

        /**
         * Builds an explicit broadcast to PedometerStepReceiver with the type in the "type" extra.
         * scheduleAlarm and cancelAlarm also use the type as the PendingIntent request code.
         * Extras do not distinguish pending intents, so the request code is what keeps each type's
         * alarm separate.
         */
        @JvmStatic
        fun createBroadcastIntent(tab: Int): Intent {
            StepUtils.isDebug
            val intent = Intent()
            intent.`package` = "stepcounter.pedometer.stepstracker"
            intent.action = "stepcounter.pedometer.stepstracker.ACTION_BROADCAST_ALARM_JOB"
            intent.component = ComponentName("stepcounter.pedometer.stepstracker", PedometerStepReceiver::class.java.name)
            intent.putExtra("type", tab)
            return intent
        }

        /**
         * Linear scan over the current tag's attributes, comparing names only. Returns the first
         * matching value, or null when nothing matches or the tag has no attributes.
         */
        @JvmStatic
        fun get(xmlPullParser: XmlPullParser, str: String): String? {
            val attributeCount = xmlPullParser.attributeCount
            for (i2 in 0 until attributeCount) {
                if (xmlPullParser.getAttributeName(i2) == str) {
                    return xmlPullParser.getAttributeValue(i2)
                }
            }
            return null
        }

        // Converts an HHmm value into minutes since midnight
        @JvmStatic
        fun toMinutes(hhmm: Int): Int {
            // For example, 1330 gives 30 + 13 * 60 = 810. There is no range check, so 1275 yields
            // 75 + 12 * 60 = 795.
            return (hhmm % 100) + ((hhmm / 100) * 60)
        }

        /**
         * Reads the parser's current state without advancing it. True only on event type 3 with a
         * matching element name.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun isEndElementNamed(parser: XmlPullParser, name: String): Boolean {
            return parser.eventType == 3 && parser.name == name
        }

        /**
         * True only for a non-null uri whose scheme is "content" and whose authority is "media".
         * Any other uri gives false.
         */
        @JvmStatic
        fun onCheckedDragListener(mediaUri: Uri?): Boolean {
            return mediaUri != null && "content" == mediaUri.scheme && "media" == mediaUri.authority
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun isStartElementNamed(parser: XmlPullParser, name: String): Boolean {
            // Like isEndElementNamed, but for event type 2. The parser is not moved.
            return parser.eventType == 2 && parser.name == name
        }

        /**
         * Arms one wakeup for a type, timeDiff milliseconds from now, through both an alarm and a
         * backup job with the same timing. Calling it again for the same type replaces both.
         */
        @JvmStatic
        fun scheduleAlarm(tab: Int, timeDiff: Long, context: Context) {
            StepUtils.isDebug
            val broadcast = PendingIntent.getBroadcast(context, tab, createBroadcastIntent(tab), 67108864)
            // The trigger is absolute wall-clock time. A negative timeDiff puts it in the past,
            // while the job gets 5000 ms instead, since its latency cannot be negative.
            val triggerAt = System.currentTimeMillis() + timeDiff
            var jobDelay = timeDiff
            if (timeDiff < 0L) {
                jobDelay = 5000L
            }
            val systemService = context.applicationContext.getSystemService("alarm") as AlarmManager?
            try {
                // Cancelling first replaces any earlier alarm for this type, and cancelJob clears
                // the matching backup job, so only one of each remains.
                systemService!!.cancel(broadcast)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            cancelJob(tab, context)
            try {
                // Uses an exact alarm that may fire in idle mode when PermissionChecker allows it,
                // otherwise falls back to an inexact alarm at the same trigger time.
                if (PermissionChecker.canUseExactAlarm(context)) {
                    systemService!!.setExactAndAllowWhileIdle(0, triggerAt, broadcast)
                } else {
                    systemService!!.set(0, triggerAt, broadcast)
                }
            } catch (e3: Exception) {
                e3.printStackTrace()
            }
            // Backup job; job ids are the alarm type offset by 110
            val component = ComponentName(context, CheckJobScheduleService::class.java)
            val jobScheduler = context.applicationContext.getSystemService("jobscheduler") as JobScheduler?
            val jobInfo = JobInfo.Builder(110 + tab, component).setRequiredNetworkType(0).setMinimumLatency(500L + jobDelay).setOverrideDeadline(jobDelay + 30000L).build()
            try {
                jobScheduler!!.schedule(jobInfo)
            } catch (e5: Exception) {
                // Job failures are logged under "ReminderUtils1", which keeps them apart from
                // scheduleJob's "ReminderUtils2".
                CloseableUtils.logAnalyticsEvent(context, "ReminderUtils1", e5)
                e5.printStackTrace()
            }
        }

        /**
         * Arms the type 29 alarm after a delay in seconds that FeatureGate resolves, using the
         * proxy delay or the plain delay depending on allowProxy.
         */
        @JvmStatic
        fun setForegroundServiceAlarm(context: Context, allowProxy: Boolean) {
            val num: Int
            if (allowProxy) {
                FeatureGate.tag
                num = FeatureGate.resolveIntType(context, ConstantIntType.proxyAlarmDelay)
                WakeUpProxyActivity.wakeUpCount
                // On the proxy path, while wakeUpCount is below 3 and some activity is started,
                // the counter is bumped and WakeUpProxyActivity is launched instead. The method
                // then returns without touching any alarm.
                if (WakeUpProxyActivity.wakeUpCount < 3 && ActivityLifecycleTracker.startedActivityCount > 0) {
                    WakeUpProxyActivity.wakeUpCount++
                    StepUtils.startActivitySafely(context, Intent(context, WakeUpProxyActivity::class.java))
                    return
                }
            } else {
                FeatureGate.tag
                num = FeatureGate.resolveIntType(context, ConstantIntType.alarmDelay)
            }
            // A delay of zero or less does nothing, leaving any earlier type 29 alarm and job in
            // place. Example: num 30 triggers at now + 30000 ms.
            if (num > 0) {
                val intent = createBroadcastIntent(29)
                StepUtils.isDebug
                val broadcast = PendingIntent.getBroadcast(context, 29, intent, 201326592)
                val currentTimeMillis = num * 1000L + System.currentTimeMillis()
                val systemService = context.applicationContext.getSystemService("alarm") as AlarmManager?
                try {
                    systemService!!.cancel(broadcast)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                cancelJob(29, context)
                try {
                    // Without exact-alarm permission, an inexact alarm is set only on the proxy
                    // path. On the plain path the old alarm has already been cancelled and no new
                    // one is set, yet the event is still logged.
                    if (PermissionChecker.canUseExactAlarm(context)) {
                        systemService!!.setExactAndAllowWhileIdle(0, currentTimeMillis, broadcast)
                    } else if (allowProxy) {
                        systemService!!.set(0, currentTimeMillis, broadcast)
                    }
                    CloseableUtils.logAnalyticsEvent(context, "FixForeService_setAlarm", Build.FINGERPRINT)
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }
        }

        /**
         * Schedules only the backup job for a type, with no alarm, and opens its window 5000 ms
         * early when the delay is long enough. Example: 60000 gives latency 55500 and deadline
         * 65000. A delay of 3000 is kept as is, giving 3500 and 8000.
         */
        @JvmStatic
        fun scheduleJob(tab: Int, timeDiff: Long, context: Context) {
            cancelJob(tab, context)
            val j2 = if (timeDiff > 5000L) timeDiff - 5000L else timeDiff
            val component = ComponentName(context, CheckJobScheduleService::class.java)
            val jobScheduler = context.applicationContext.getSystemService("jobscheduler") as JobScheduler?
            val jobInfo = JobInfo.Builder(110 + tab, component).setRequiredNetworkType(0).setMinimumLatency(j2 + 500L).setOverrideDeadline(timeDiff + 5000L).build()
            try {
                jobScheduler!!.schedule(jobInfo)
            } catch (e2: Exception) {
                CloseableUtils.logAnalyticsEvent(context, "ReminderUtils2", e2)
                e2.printStackTrace()
            }
        }

        @JvmStatic
        fun scheduleAllReminders(context: Context) {
            StepUtils.isDebug
            // Each type is cancelled before it is re-armed, so rerunning this method replaces
            // rather than adds wakeups.
            cancelAll(16, context)
            cancelAll(34, context)
            cancelAll(36, context)
            cancelAll(15, context)
            // Type 15 is the day reminder with default time 900, which is 9:00 in HHmm.
            scheduleDayReminder(context, StringResolver.resolve("", ""), true, StringResolver.resolve("", ""), StringResolver.resolve("", ""), 900, 15)
            scheduleDrinkReminder(context)
            // Type 16 gets a fixed delay of 86400000 ms, one day from now.
            scheduleAlarm(16, 86400000L, context)
            scheduleDailyAlarm(context)
            BpHrCardUtils.notifyHrReminder(context)
            BpHrCardUtils.notifyBpReminder(context)
            val notifier = NotificationScheduler.stepHelper
            cancelAll(38, context)
            val isSet: Boolean
            // Once the cached flag is true, the preference is no longer read. Otherwise it is
            // re-read and its value cached.
            if (notifier.firstReminderNotified == true) {
                isSet = true
            } else {
                isSet = StepUtils.boolPref(context, null, HeartRateNotifier.sleepKey, false)
                notifier.firstReminderNotified = isSet
            }
            // Type 38 is armed only while that flag is false and no heart-rate check is recorded.
            // For example, at 22:15 the delay runs to 21:00 the next day, 22 h 45 min later.
            if (!isSet && !BpHrCardUtils.isHrChecked(context)) {
                // Next 21:00
                val calendar = Calendar.getInstance()
                val calendar2 = Calendar.getInstance()
                calendar2.timeInMillis = System.currentTimeMillis()
                calendar2.set(11, 21)
                calendar2.set(12, 0)
                calendar2.set(13, 0)
                calendar2.set(14, 0)
                // The comparison is <=, so at exactly 21:00:00.000 the target also moves a day
                // ahead.
                if (calendar2.timeInMillis <= calendar.timeInMillis) {
                    calendar2.add(6, 1)
                }
                scheduleAlarm(38, calendar2.timeInMillis - calendar.timeInMillis, context)
            }
            val reminder = NotificationScheduler.drinkHelper
            // Types 39 and 40 are cancelled here, but their timing is left to the drink and food
            // helpers.
            cancelAll(39, context)
            reminder.scheduleReminder(39, context)
            cancelAll(40, context)
            NotificationScheduler.foodHelper.scheduleReminder(40, context)
            app.support.ReminderUtils.scheduleAchievementReminder(context)
        }

        /**
         * Arms type 10 at the moment DateUtils.tomorrowStartMillis returns, measured from the
         * current time.
         */
        @JvmStatic
        fun scheduleDailyAlarm(context: Context) {
            StepUtils.isDebug
            cancelAll(10, context)
            scheduleAlarm(10, app.data.DateUtils.tomorrowStartMillis() - System.currentTimeMillis(), context)
        }

        /**
         * Reads an enabled flag, a week-day mask and an HHmm time from preferences under the given
         * keys. It arms requestCode for today if the time is still ahead and today is enabled,
         * otherwise for tomorrow when the next day is enabled. A false flag or a zero mask sets
         * nothing and cancels nothing, so callers cancel beforehand.
         */
        @JvmStatic
        fun scheduleDayReminder(context: Context, reminderType: String, dailyReminder: Boolean, reminderTime: String, reminderDate: String, defaultTime: Int, requestCode: Int) {
            if (StepUtils.getBoolean(context, reminderType, dailyReminder)) {
                // Bit mask of enabled week days
                val days = StepUtils.getLong(context, reminderTime, 127L)
                if (days != 0L) {
                    // Reminder time as HHmm
                    val time = StepUtils.getLong(context, reminderDate, defaultTime.toLong())
                    val calendar = Calendar.getInstance()
                    // i2 is read from the current calendar before the time fields are overwritten.
                    // The same-day check uses i2, the next-day check uses i2 + 1.
                    val i2 = calendar.get(7)
                    calendar.set(11, (time / 100L).toInt())
                    calendar.set(12, (time % 100L).toInt())
                    // A stored time of 0 is placed 25 seconds past the minute rather than exactly
                    // on it. The default 900 becomes 9:00:00.
                    if (0L == time) {
                        calendar.set(13, 25)
                    } else {
                        calendar.set(13, 0)
                    }
                    val timeInMillis = calendar.timeInMillis
                    val currentTimeMillis = System.currentTimeMillis()
                    // At 10:00 with a 9:00 reminder, the target is past and moves to 9:00
                    // tomorrow, about 23 hours away. That happens only if the next day is enabled,
                    // and the method returns either way.
                    if (timeInMillis < currentTimeMillis) {
                        if (StepUtils.isDayEnabled(i2 + 1, days)) {
                            val calendar2 = calendar.clone() as Calendar
                            calendar2.add(5, 1)
                            scheduleAlarm(requestCode, calendar2.timeInMillis - currentTimeMillis, context)
                            return
                        }
                        return
                    }
                    if (StepUtils.isDayEnabled(i2, days)) {
                        scheduleAlarm(requestCode, timeInMillis - currentTimeMillis, context)
                    }
                }
            }
        }

        /**
         * Arms type 30 for the next drink reminder inside the start/end window kept by
         * DrinkWaterUtils, stepping by the chosen interval from the window start. Nothing is armed
         * once today is finished or reminders are off, but the old alarm is still cancelled. Times
         * are HHmm, converted with toMinutes, and delays are minutes within a 1440-minute day.
         */
        @JvmStatic
        fun scheduleDrinkReminder(context: Context) {
            cancelAll(30, context)
            val isEnabled = !DrinkWaterUtils.isFinishedToday(context) && DrinkWaterUtils.isReminderOn(context)
            StepUtils.isDebug
            if (isEnabled) {
                val start = DrinkWaterUtils.getStartTime(context)
                val end = DrinkWaterUtils.getEndTime(context)
                val iArr = drinkTimeRange
                iArr[0] = start
                iArr[1] = end
                val calendar = Calendar.getInstance()
                // Current time as HHmm
                val now = calendar.get(11) * 100 + calendar.get(12)
                val rangeStart = iArr[0]
                val rangeEnd = iArr[1]
                var delayMinutes = 1440
                // Equal start and end mean one reminder a day. With start 0800, at 0700 the delay
                // is 60 minutes, at 0900 it is 1440 - 60 = 1380, and at exactly 0800 the default
                // of 1440 stands.
                if (rangeStart == rangeEnd) {
                    if (now > rangeStart) {
                        delayMinutes = 1440 - (toMinutes(now) - toMinutes(rangeStart))
                    } else if (now < rangeStart) {
                        delayMinutes = toMinutes(rangeStart) - toMinutes(now)
                    }
                } else {
                    val intervalIndex = DrinkWaterUtils.getIntervalIndex(context)
                    val interval = (DrinkIntervals.minutes[intervalIndex] as Number).toInt()
                    val startAt = iArr[0]
                    val endAt = iArr[1]
                    var sinceStart: Int
                    var untilEnd: Int
                    if (startAt >= endAt && (now >= startAt || now <= endAt)) {
                        // Inside a window that spans midnight
                        sinceStart = toMinutes(now) - toMinutes(iArr[0])
                        // Example: window 2200 to 0600 at 2300 gives sinceStart 60 and untilEnd
                        // 360 - 1380 + 1440 = 420.
                        if (sinceStart < 0) {
                            sinceStart += 1440
                        }
                        untilEnd = toMinutes(iArr[1]) - toMinutes(now)
                        if (untilEnd < 0) {
                            untilEnd += 1440
                        }
                    } else if (endAt >= startAt && now >= startAt && now <= endAt) {
                        // Example for a same-day window of 0800 to 2200, interval 60, at 1030:
                        // sinceStart is 150 and untilEnd is 690. The delay is then 60 - 150 % 60 =
                        // 30, so the reminder comes at 1100.
                        sinceStart = toMinutes(now) - toMinutes(iArr[0])
                        untilEnd = toMinutes(iArr[1]) - toMinutes(now)
                    } else {
                        // Outside the window: wait for the next start plus one interval
                        val untilNextStart: Int
                        // Before the start, for example at 0700 with start 0800 and interval 60,
                        // the delay is 60 + 60 = 120. The first reminder therefore comes one
                        // interval after the window opens.
                        if (now <= startAt) {
                            untilNextStart = toMinutes(startAt) - toMinutes(now) + interval
                        } else if (now >= endAt) {
                            // After the end, for example at 2300 with window 0800 to 2200 and
                            // interval 60, the delay is 60 + 480 + 60 = 600.
                            val toMidnight = 1440 - toMinutes(now)
                            untilNextStart = toMinutes(iArr[0]) + toMidnight + interval
                        } else {
                            untilNextStart = -1
                        }
                        // A sinceStart of -1 marks being outside the window, so untilEnd, which
                        // here holds the wait to the next start, becomes the delay.
                        sinceStart = -1
                        untilEnd = if (untilNextStart < 0) untilNextStart + 1440 else untilNextStart
                    }
                    if (sinceStart >= 0) {
                        // At an exact step, the remainder is 0 and a full interval is waited, so
                        // the same step is never rescheduled.
                        delayMinutes = interval - sinceStart % interval
                        // If the next step would pass the end, the reminder jumps to tomorrow's
                        // start plus one interval. Example: window 0800 to 2200, interval 90, at
                        // 2130: sinceStart is 810 and the delay of 90 exceeds untilEnd of 30, so
                        // the delay becomes 1440 - 1290 + 90 + 480 = 720.
                        if (delayMinutes > untilEnd) {
                            delayMinutes = 1440 - toMinutes(now) + interval + toMinutes(iArr[0])
                        }
                    } else {
                        delayMinutes = untilEnd
                    }
                }
                val calendar2 = Calendar.getInstance(TimeZone.getDefault())
                val inDaylightTime = calendar2.timeZone.inDaylightTime(calendar2.time)
                // During daylight saving time, the delay is passed as raw milliseconds. Otherwise
                // the minutes are added to the calendar and the seconds zeroed, so the alarm lands
                // on a minute boundary measured from now.
                if (calendar2.timeZone.useDaylightTime() && inDaylightTime) {
                    scheduleAlarm(30, delayMinutes * 60000L, context)
                    return
                }
                calendar2.add(12, delayMinutes)
                calendar2.set(13, 0)
                scheduleAlarm(30, calendar2.timeInMillis - System.currentTimeMillis(), context)
            }
        }

        // True unless the byte is a UTF-8 continuation byte
        @JvmStatic
        fun boolean(value: Byte): Boolean {
            // For example, 65 gives true and -100 gives false.
            return value > -65
        }

        /**
         * Searches only the first size elements, which must be in ascending order. Returns a
         * matching index, or the bitwise inverse of the insertion point, which is negative.
         * Example: for [1, 3, 5] and value 4, low ends at 2, so the result is -3. With duplicates,
         * any matching index may be returned.
         */
        @JvmStatic
        fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        /**
         * Same search as binarySearchInts, over the first size elements of a LongArray.
         */
        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        /**
         * Writes two lowercase hex digits per byte, in array order. For example, {10, -1} gives
         * "0aff", and an empty array gives an empty string.
         */
        @JvmStatic
        fun getTrimmedPoint(measurement: ByteArray): String {
            val sb = StringBuilder(measurement.size * 2)
            for (b4 in measurement.indices) {
                sb.append(String.format("%02x", measurement[b4]))
            }
            return sb.toString()
        }

        /**
         * Rebuilds the same request code and intent that scheduleAlarm used, so the alarm manager
         * matches that alarm. Failures are printed and swallowed.
         */
        @JvmStatic
        fun cancelAlarm(tab: Int, context: Context) {
            try {
                val broadcast = PendingIntent.getBroadcast(context, tab, createBroadcastIntent(tab), 67108864)
                (context.applicationContext.getSystemService("alarm") as AlarmManager).cancel(broadcast)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun cancelAll(tab: Int, context: Context) {
            // Each half catches its own failure, so a failed alarm cancel still lets the job
            // cancel run.
            cancelAlarm(tab, context)
            cancelJob(tab, context)
        }

        // The same work under the names other callers use.
        @JvmStatic
        fun cancelAlarmAndJob(tab: Int, context: Context) = cancelAll(tab, context)

        @JvmStatic
        fun cancel(tab: Int, context: Context) = cancelAll(tab, context)

        @JvmStatic
        fun schedule(context: Context, reminderType: String, dailyReminder: Boolean, reminderTime: String, reminderDate: String, defaultTime: Int, requestCode: Int) =
            scheduleDayReminder(context, reminderType, dailyReminder, reminderTime, reminderDate, defaultTime, requestCode)

        /**
         * scheduleRefresh, rescheduleAll and scheduleReminder each rerun the whole of
         * scheduleAllReminders.
         */
        @JvmStatic
        fun scheduleRefresh(context: Context) = scheduleAllReminders(context)

        @JvmStatic
        fun rescheduleAll(context: Context) = scheduleAllReminders(context)

        @JvmStatic
        fun scheduleReminder(context: Context) = scheduleAllReminders(context)

        /**
         * Re-arms only the heart-rate reminder and cancels nothing first.
         */
        @JvmStatic
        fun scheduleHrReminder(context: Context) = BpHrCardUtils.notifyHrReminder(context)

        /**
         * Job ids follow the same 110 offset as scheduleAlarm and scheduleJob, so type 30 cancels
         * job 140. Cancelling an id with no pending job has no effect.
         */
        @JvmStatic
        fun cancelJob(tab: Int, context: Context) {
            try {
                (context.applicationContext.getSystemService("jobscheduler") as JobScheduler).cancel(110 + tab)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable does nothing.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                    // Ignored; only runtime exceptions are rethrown
                }
            }
        }

        /**
         * An IntArray is widened into a new LongArray of the same length, so [1, 2] becomes [1L,
         * 2L]. A LongArray comes back as the same instance, so writes through the result reach the
         * argument. Null and any other type give null.
         */
        @JvmStatic
        fun toLongArray(obj: Serializable?): LongArray? {
            if (obj is IntArray) {
                val iArr = obj
                val jArr = LongArray(iArr.size)
                var i2 = 0
                while (i2 < iArr.size) {
                    jArr[i2] = iArr[i2].toLong()
                    i2++
                }
                return jArr
            }
            if (obj is LongArray) {
                return obj
            }
            return null
        }

        @JvmStatic
        fun createAdError(code: Int, message: String): AdError {
            // The domain is fixed to the mediation string and there is no cause.
            return AdError(code, message, "com.google.ads.mediation.inmobi", null)
        }

        @JvmStatic
        fun dpToPx(dp: Float): Float {
            // Scales by the system display density rather than a Context's, adding 0.5 so a later
            // Int truncation rounds. For example, 10 dp at density 2.625 returns 26.75, which
            // truncates to 26, the nearest integer to 26.25.
            val system = Resources.getSystem()
            return dp * system.displayMetrics.density + 0.5f
        }

    }
}
