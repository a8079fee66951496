package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. Step records key their day as a yyyyMMdd number (20240315); other callers pass epoch millis.
 * A value below 100000000 is taken as a day key, anything larger as millis.
 */
public final class DateUtils {
    private static final long DAY_KEY_LIMIT = 100000000L;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    public static boolean isDayKey(long value) {
        return value > 0 && value < DAY_KEY_LIMIT && value / 100 % 100 > 0;   // a key has a month
    }

    // ---- now / today

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** Today's day key (yyyyMMdd): one cache for the whole app, the one a time change clears. */
    public static long today() {
        return app.data.DateUtils.today();
    }

    public static long todayStart() {
        return today();
    }

    public static long getTodayDate() {
        return today();
    }

    /** Start of today in millis. */
    public static long todayMillis() {
        Calendar calendar = Calendar.getInstance();
        setStartOfDay(calendar);
        return calendar.getTimeInMillis();
    }

    public static void clearCache() {
        app.data.DateUtils.clearCache();
    }

    // ---- conversions

    /** The day key (yyyyMMdd) of a calendar. */
    public static long getCalendarDay(Calendar calendar) {
        return app.data.DateUtils.toDateKey(calendar);
    }

    public static long toDate(Calendar calendar) {
        return getCalendarDay(calendar);
    }

    public static long dateOf(Calendar calendar) {
        return getCalendarDay(calendar);
    }

    public static long toMillis(Calendar calendar) {
        return calendar.getTimeInMillis();
    }

    /** Day key of a time in millis. */
    public static long dayOf(long millis) {
        if (isDayKey(millis)) {
            return millis;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return getCalendarDay(calendar);
    }

    /** A calendar at 00:00 of the day given as a day key or as millis. */
    public static Calendar toCalendar(long value) {
        Calendar calendar = Calendar.getInstance();
        if (isDayKey(value)) {
            calendar.clear();
            calendar.set((int) (value / 10000), (int) (value % 10000 / 100) - 1, (int) (value % 100));
        } else {
            calendar.setTimeInMillis(value);
            setStartOfDay(calendar);
        }
        return calendar;
    }

    public static Calendar calendarOf(long value) {
        return toCalendar(value);
    }

    public static Calendar startOfDay(long value) {
        return toCalendar(value);
    }

    public static Calendar startOfDay(Calendar calendar) {
        setStartOfDay(calendar);
        return calendar;
    }

    public static void setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void resetToStartOfDay(Calendar calendar) {
        setStartOfDay(calendar);
    }

    public static void normalizeDay(Calendar calendar) {
        setStartOfDay(calendar);
    }

    public static long formatDate(long millis) {
        return dayOf(millis);
    }

    // ---- comparisons

    /** Whole days from {@code from} to {@code to} (each a day key or millis). */
    public static int daysBetween(long from, long to) {
        Calendar a = toCalendar(from);
        Calendar b = toCalendar(to);
        long utcA = a.getTimeInMillis() + a.get(Calendar.ZONE_OFFSET) + a.get(Calendar.DST_OFFSET);
        long utcB = b.getTimeInMillis() + b.get(Calendar.ZONE_OFFSET) + b.get(Calendar.DST_OFFSET);
        return (int) Math.round((utcB - utcA) / (double) DAY_MS);
    }

    public static boolean isSameDay(long a, long b) {
        return dayOf(a) == dayOf(b);
    }

    public static boolean isSameMonth(long a, long b) {
        Calendar ca = toCalendar(a);
        Calendar cb = toCalendar(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
    }

    /** Whether two days fall in the same week, weeks starting on the user's first day of the week. */
    public static boolean isSameWeek(Context context, long a, long b) {
        Calendar ca = toCalendar(a);
        ca.add(Calendar.DAY_OF_YEAR, weekStartOffset(context, ca.getTimeInMillis()));
        Calendar cb = toCalendar(b);
        cb.add(Calendar.DAY_OF_YEAR, weekStartOffset(context, cb.getTimeInMillis()));
        return getCalendarDay(ca) == getCalendarDay(cb);
    }

    /** Days (0 or negative) from the given time back to the first day of its week. */
    public static int weekStartOffset(Context context, long millis) {
        int firstDay = context == null ? 0 : StepUtils.getFirstDayOfWeek(context);
        int startDayOfWeek = firstDay + 1;
        Calendar calendar = toCalendar(millis);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return -((dayOfWeek - startDayOfWeek + 7) % 7);
    }

    /**
     * The time of a chart position: scale 0 weeks, 1 months, 2 days, 3 years, each counted from 1970
     * (the inverse of the trends screen's position of a time). Weeks give a day of theirs: 1 Jan 1970 lies in
     * week 0 whichever day the user's week starts on.
     */
    public static long timeForScale(int scale, int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        switch (scale) {
            case 0:
                calendar.set(1970, Calendar.JANUARY, 1);
                calendar.add(Calendar.DAY_OF_YEAR, position * 7);
                break;
            case 2:
                calendar.set(1970, Calendar.JANUARY, 1);
                calendar.add(Calendar.DAY_OF_YEAR, position);
                break;
            case 3:
                calendar.set(1970 + position, Calendar.JANUARY, 1);
                break;
            default:
                calendar.set(1970 + position / 12, position % 12, 1);
                break;
        }
        return calendar.getTimeInMillis();
    }

    public static long timeAtPosition(int scale, int position) {
        return timeForScale(scale, position);
    }

    // ---- formats

    private static SimpleDateFormat pattern(Context context, String skeleton) {
        Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().getLocales().get(0);
        SimpleDateFormat format = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale);
        format.setTimeZone(TimeZone.getDefault());
        return format;
    }

    /** "March 2024" */
    public static SimpleDateFormat monthFormat(Context context) {
        return pattern(context, "MMMMyyyy");
    }

    /** "Mar 15, 2024" */
    public static SimpleDateFormat fullDateFormat(Context context) {
        return pattern(context, "MMMdyyyy");
    }

    /** "Mar 15" */
    public static SimpleDateFormat shortDateFormat(Context context) {
        return pattern(context, "MMMd");
    }

    /** "Mar 15, 2024", for ranges that leave the current year */
    public static SimpleDateFormat yearDateFormat(Context context) {
        return pattern(context, "MMMdyyyy");
    }

    /** "Mar 2024", a month outside the current year */
    public static SimpleDateFormat monthDayFormat(Context context) {
        return pattern(context, "MMMyyyy");
    }
}
