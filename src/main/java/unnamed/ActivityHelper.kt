package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.util.Pair
import android.view.View
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CountDownLatch

/**
 * Day and time helpers of the app. A day is keyed as a yyyyMMdd number (20240315), as the step records
 * store it; a value below 100000000 is read as such a key, a larger one as epoch millis.
 */
object ActivityHelper {
    private const val DAY_KEY_LIMIT = 100000000L

    @JvmField
    val lock = Any()

    @JvmField
    var initializedLatch: CountDownLatch? = null

    @JvmField
    var heightPickerHelper: Any? = null

    private var lastActivity: WeakReference<Activity>? = null

    // ---- conversions between day keys, calendars and millis

    private fun isDayKey(value: Long) = value in 1 until DAY_KEY_LIMIT

    /** A calendar at the start of the day of a key, or at the given millis. */
    @JvmStatic
    fun toCalendar(keyOrMillis: Long): Calendar {
        val calendar = Calendar.getInstance()
        if (isDayKey(keyOrMillis)) {
            calendar.clear()
            calendar.set(
                (keyOrMillis / 10000).toInt(), (keyOrMillis / 100 % 100).toInt() - 1, (keyOrMillis % 100).toInt()
            )
        } else {
            calendar.timeInMillis = keyOrMillis
        }
        return calendar
    }

    @JvmStatic
    fun dateToCalendar(key: Long): Calendar = toCalendar(key)

    @JvmStatic
    fun calendarOfDayKey(key: Long): Calendar = toCalendar(key)

    @JvmStatic
    fun getCalendar(keyOrMillis: Long): Calendar = toCalendar(keyOrMillis)

    private fun millisOf(keyOrMillis: Long): Long = toCalendar(keyOrMillis).timeInMillis

    /** The day key (yyyyMMdd) of a calendar. */
    @JvmStatic
    fun toDateKey(calendar: Calendar): Long =
        calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L + calendar.get(Calendar.DAY_OF_MONTH)

    @JvmStatic
    fun getDateKey(calendar: Calendar): Long = toDateKey(calendar)

    @JvmStatic
    fun calendarToDate(calendar: Calendar): Long = toDateKey(calendar)

    @JvmStatic
    fun toDateLong(calendar: Calendar): Long = toDateKey(calendar)

    @JvmStatic
    fun dayStamp(calendar: Calendar): Long = toDateKey(calendar)

    @JvmStatic
    fun dayKeyOf(calendar: Calendar): Long = toDateKey(calendar)

    @JvmStatic
    fun toDayKey(calendar: Calendar): Long = toDateKey(calendar)

    @JvmStatic
    fun dateKey(calendar: Calendar): Long = toDateKey(calendar)

    @JvmStatic
    fun calendarDay(calendar: Calendar): Long = toDateKey(calendar)

    @JvmStatic
    fun toDay(calendar: Calendar): Long = toDateKey(calendar)

    @JvmStatic
    fun getDayStart(calendar: Calendar): Long = toDateKey(calendar)

    /** The day key of a day key or of millis. */
    @JvmStatic
    fun dayOf(keyOrMillis: Long): Long = if (isDayKey(keyOrMillis)) keyOrMillis else toDateKey(toCalendar(keyOrMillis))

    @JvmStatic
    fun millisToDate(millis: Long): Long = dayOf(millis)

    @JvmStatic
    fun dayKeyOfMillis(millis: Long): Long = dayOf(millis)

    /** The day key of a calendar's day: its callers look it up among the step records' dates (mDate). */
    @JvmStatic
    fun toMillis(calendar: Calendar): Long = toDateKey(calendar)

    /** Sets a calendar to the start of its day. */
    @JvmStatic
    fun toStartOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic
    fun setToDayStart(calendar: Calendar) = toStartOfDay(calendar)

    @JvmStatic
    fun setToStartOfDay(calendar: Calendar) = toStartOfDay(calendar)

    @JvmStatic
    fun normalize(calendar: Calendar) = toStartOfDay(calendar)

    @JvmStatic
    fun startMillis(calendar: Calendar): Long {
        val copy = calendar.clone() as Calendar
        toStartOfDay(copy)
        return copy.timeInMillis
    }

    /** The last millisecond of the calendar's day. */
    @JvmStatic
    fun getEndOfDay(calendar: Calendar): Long {
        val copy = calendar.clone() as Calendar
        toStartOfDay(copy)
        copy.add(Calendar.DAY_OF_YEAR, 1)
        return copy.timeInMillis - 1
    }

    @JvmStatic
    fun dayEndMillis(calendar: Calendar): Long = getEndOfDay(calendar)

    @JvmStatic
    fun endOfDayMillis(calendar: Calendar): Long = getEndOfDay(calendar)

    /** Millis at the start of the day of a key or of millis (Kotlin callers). */
    @JvmStatic
    @JvmName("startOfDayMillis")
    fun startOfDay(keyOrMillis: Long): Long = startMillis(toCalendar(keyOrMillis))

    /** A calendar at the start of the day of a key or of millis (Java callers). */
    @JvmStatic
    @JvmName("startOfDay")
    fun startOfDayCalendar(keyOrMillis: Long): Calendar {
        val calendar = toCalendar(keyOrMillis)
        toStartOfDay(calendar)
        return calendar
    }

    @JvmStatic
    fun toDayStart(keyOrMillis: Long): Long = startOfDay(keyOrMillis)

    /** Start and end millis of the day of a key or of millis. */
    @JvmStatic
    fun dayRange(keyOrMillis: Long, calendar: Calendar): kotlin.Pair<Long, Long> {
        calendar.timeInMillis = millisOf(keyOrMillis)
        toStartOfDay(calendar)
        return kotlin.Pair(calendar.timeInMillis, getEndOfDay(calendar))
    }

    // ---- now and today

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentMillis(): Long = System.currentTimeMillis()

    /** Today's day key. */
    @JvmStatic
    fun today(): Long = toDateKey(Calendar.getInstance())

    @JvmStatic
    fun getToday(): Long = today()

    @JvmStatic
    fun todayKey(): Long = today()

    @JvmStatic
    fun getTodayKey(): Long = today()

    @JvmStatic
    fun todayDate(): Long = today()

    @JvmStatic
    fun todayDateKey(): Long = today()

    @JvmStatic
    fun currentDay(): Long = today()

    @JvmStatic
    fun currentDate(): Long = today()

    @JvmStatic
    fun getCurrentDate(): Long = today()

    @JvmStatic
    fun todayStart(): Long = today()

    @JvmStatic
    fun getTodayStart(): Long = today()

    /** The stamp stored when the settings were moved to their current form: the day it happened. */
    @JvmStatic
    fun migrationStamp(): Long = today()

    /** Millis at the start of today. */
    @JvmStatic
    fun startOfToday(): Long = startMillis(Calendar.getInstance())

    @JvmStatic
    fun getStartOfDayMillis(): Long = startOfToday()

    @JvmStatic
    fun getTodayStartTime(): Long = startOfToday()

    @JvmStatic
    fun getTodayMillis(): Long = startOfToday()

    @JvmStatic
    fun todayStartMillis(): Long = startOfToday()

    @JvmStatic
    fun currentDayStart(): Long = startOfToday()

    /** Millis of the coming midnight. */
    @JvmStatic
    fun getNextMidnight(): Long = getEndOfDay(Calendar.getInstance()) + 1

    /** When the last step notification was shown, as the step helper keeps it. */
    @JvmStatic
    fun getLastNotifyTime(): Long = StepUtils.lastNotifyTime

    @JvmStatic
    fun hourOf(millis: Long): Int = toCalendar(millis).get(Calendar.HOUR_OF_DAY)

    @JvmStatic
    fun getHourOfDay(millis: Long): Int = hourOf(millis)

    // ---- comparisons

    /** Calendar days from [from] to [to]; both may be day keys or millis. */
    @JvmStatic
    fun daysBetween(from: Long, to: Long): Int {
        val start = startMillis(toCalendar(from))
        val end = startMillis(toCalendar(to))
        // rounding absorbs a daylight-saving hour
        return Math.round((end - start) / 86400000.0).toInt()
    }

    @JvmStatic
    fun compareDays(later: Long, earlier: Long): Int = daysBetween(earlier, later)

    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = dayOf(first) == dayOf(second)

    @JvmStatic
    fun isSameDay(context: Context?, first: Long, second: Long): Boolean = isSameDay(first, second)

    @JvmStatic
    fun isToday(keyOrMillis: Long): Boolean = dayOf(keyOrMillis) == today()

    @JvmStatic
    fun isSameMonth(first: Long, second: Long): Boolean = dayOf(first) / 100 == dayOf(second) / 100

    @JvmStatic
    fun isSameYear(first: Long, second: Long): Boolean = dayOf(first) / 10000 == dayOf(second) / 10000

    /** Whether two times fall in the same week, as the user's first day of the week counts it. */
    @JvmStatic
    fun isSamePeriod(first: Long, second: Long): Boolean {
        val a = toCalendar(first)
        val b = toCalendar(second)
        val firstDay = a.firstDayOfWeek - 1
        toStartOfDay(a)
        toStartOfDay(b)
        a.add(Calendar.DAY_OF_YEAR, -dayDiff(firstDay, a.timeInMillis))
        b.add(Calendar.DAY_OF_YEAR, -dayDiff(firstDay, b.timeInMillis))
        return a.timeInMillis == b.timeInMillis
    }

    /** Whether [last] (a time something was shown) lies on the same day as [now]: once a day at most. */
    @JvmStatic
    fun isWithinCooldown(now: Long, last: Long): Boolean = last > 0 && isSameDay(now, last)

    /** Days from the week's first day ([firstDayOfWeek] as StepUtils.getFirstDayOfWeek keeps it, 0 = Sunday) to the given day. */
    @JvmStatic
    fun dayDiff(firstDayOfWeek: Int, keyOrMillis: Long): Int {
        val dayOfWeek = toCalendar(keyOrMillis).get(Calendar.DAY_OF_WEEK) - 1
        return (dayOfWeek - firstDayOfWeek + 7) % 7
    }

    @JvmStatic
    fun dayIndexOfWeek(firstDayOfWeek: Int, keyOrMillis: Long): Int = dayDiff(firstDayOfWeek, keyOrMillis)

    // ---- formats

    /** Month and day ("Mar 15") in the user's locale. */
    @JvmStatic
    fun getDayFormat(context: Context?): java.text.DateFormat =
        SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMd"), Locale.getDefault())

    /** Day, month and year ("Mar 15, 2024") in the user's locale. */
    @JvmStatic
    fun setFullDateFormat(context: Context?): SimpleDateFormat =
        SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "yMMMd"), Locale.getDefault())

    /** Weekday, month and day ("Fri, Mar 15") in the user's locale. */
    @JvmStatic
    fun setDateFormat(context: Context?): SimpleDateFormat =
        SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEMMMd"), Locale.getDefault())

    /** A clock time format, 24-hour ("14:05") or 12-hour ("2:05 PM"). */
    @JvmStatic
    fun timeFormat(is24Hour: Boolean): SimpleDateFormat =
        SimpleDateFormat(if (is24Hour) "HH:mm" else "h:mm a", Locale.getDefault())

    @JvmStatic
    fun getTimeFormat(is24Hour: Boolean): SimpleDateFormat = timeFormat(is24Hour)

    /** Minutes as "1h 30m" (or "1:30" when [colon]); [showZero] keeps a zero hour part. */
    @JvmStatic
    fun formatDuration(context: Context?, minutes: Float, showZero: Boolean, colon: Boolean): String {
        val totalMinutes = Math.round(minutes)
        val h = totalMinutes / 60
        val m = totalMinutes % 60
        if (colon) {
            return String.format(Locale.getDefault(), "%d:%02d", h, m)
        }
        return if (h > 0 || showZero) String.format(Locale.getDefault(), "%dh %dm", h, m)
        else String.format(Locale.getDefault(), "%dm", m)
    }

    /** The unit system the user's country uses by default: 1 imperial, 0 metric. */
    @JvmStatic
    fun getDefaultShowUnitType(): Int =
        if (StepUtils.imperialCountryCodes.contains(Locale.getDefault().country.lowercase(Locale.ROOT))) 1 else 0

    // ---- sizes and drawing

    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * android.content.res.Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun dpToPixels(dp: Int): Int = dpToPx(dp.toFloat())

    /** [dp] in pixels of [context]'s display (the system display without a context). */
    @JvmStatic
    fun dpToPx(context: android.content.Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density
            ?: android.content.res.Resources.getSystem().displayMetrics.density
        return Math.round(dp * density)
    }

    /** Two floats packed into one long (x in the high bits), as corner radii and sizes are kept. */
    @JvmStatic
    fun of(x: Float, y: Float): Long =
        (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)

    @JvmStatic
    fun packSize(width: Float, height: Float): Long = of(width, height)

    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, scaleX: Float, scaleY: Float): Bitmap {
        val matrix = Matrix()
        matrix.postScale(scaleX, scaleY)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @JvmStatic
    fun getDrawable(resId: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, resId)

    // ---- activities

    /** Lets the screen draw under a transparent status bar. */
    @JvmStatic
    fun apply(activity: Activity) {
        val window = activity.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Remembers the activity the app works for last. */
    @JvmStatic
    fun registerActivity(activity: Activity?) {
        lastActivity = if (activity == null) null else WeakReference(activity)
    }

    @JvmStatic
    fun setupActivity(activity: Activity) = registerActivity(activity)

    @JvmStatic
    fun prepare(activity: Activity?) = registerActivity(activity)

    @JvmStatic
    fun markDone(activity: Activity?) = registerActivity(activity)

    /** Starts an activity, in a new task when the context is no activity. */
    @JvmStatic
    fun start(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    // ---- errors

    /** An error as a platform channel reply: class name, message and stack trace. */
    @JvmStatic
    fun wrapError(error: Throwable): ArrayList<Any?> {
        val reply = ArrayList<Any?>(3)
        reply.add(error.javaClass.simpleName)
        reply.add(error.toString())
        reply.add("Cause: " + error.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(error))
        return reply
    }

    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }
}
