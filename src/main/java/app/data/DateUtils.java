package app.data;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of the app. A day key is the number yyyyMMdd (20240315); a time is epoch milliseconds. Methods that take
 * "a day" accept either: values below 100000000 are read as day keys.
 */
public final class DateUtils {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static long cachedTodayKey;
    private static long cachedTodayEnd;

    private DateUtils() {
    }

    private static boolean isDayKey(long value) {
        return value > 0 && value < 100000000L && value / 100 % 100 > 0;   // a key has a month: 2 Jan 1970's millis don't
    }

    public static Calendar toCalendar(long dayKeyOrMillis) {
        Calendar c = Calendar.getInstance();
        if (isDayKey(dayKeyOrMillis)) {
            c.clear();
            c.set((int) (dayKeyOrMillis / 10000), (int) (dayKeyOrMillis / 100 % 100) - 1, (int) (dayKeyOrMillis % 100));
        } else {
            c.setTimeInMillis(dayKeyOrMillis);
        }
        return c;
    }

    private static long toMillis(long dayKeyOrMillis) {
        return toCalendar(dayKeyOrMillis).getTimeInMillis();
    }

    public static Calendar truncateToDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static long toDateKey(Calendar c) {
        return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }

    public static long toDay(Calendar c) {
        return toDateKey(c);
    }

    public static long millisToDateKey(long millis) {
        return toDateKey(toCalendar(millis));
    }

    public static synchronized long todayDateKey() {
        long now = System.currentTimeMillis();
        if (cachedTodayKey == 0 || now >= cachedTodayEnd || now < cachedTodayEnd - DAY_MS - 3600_000L) {
            Calendar c = Calendar.getInstance();
            cachedTodayKey = toDateKey(c);
            truncateToDay(c);
            c.add(Calendar.DAY_OF_YEAR, 1);
            cachedTodayEnd = c.getTimeInMillis();
        }
        return cachedTodayKey;
    }

    public static long today() {
        return todayDateKey();
    }

    /** Forgets the cached day key (after the clock, the date or the time zone changed). */
    public static synchronized void clearCache() {
        cachedTodayKey = 0;
        cachedTodayEnd = 0;
    }

    public static void onTimeChanged() {
        clearCache();
    }

    // the day key of the day that holds the time, as the counter service keys its records
    public static long getDayStart(long millis) {
        return millisToDateKey(millis);
    }

    public static long startOfDayOf(long millis) {
        return truncateToDay(toCalendar(millis)).getTimeInMillis();
    }

    public static long startOfTodayMillis() {
        return startOfDayOf(System.currentTimeMillis());
    }

    public static long yesterdayMillis() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        return c.getTimeInMillis();
    }

    public static long tomorrowStartMillis() {
        Calendar c = truncateToDay(Calendar.getInstance());
        c.add(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    public static int getHour(long millis) {
        return toCalendar(millis).get(Calendar.HOUR_OF_DAY);
    }

    public static int getHourOfDayMillis(long millis) {
        return getHour(millis);
    }

    public static boolean isSameDay(long a, long b) {
        return millisToDateKey(toMillis(a)) == millisToDateKey(toMillis(b));
    }

    public static boolean isToday(long dayKeyOrMillis) {
        return isSameDay(dayKeyOrMillis, System.currentTimeMillis());
    }

    /** Whole days from the first day to the second (negative when the second is earlier). */
    public static int daysBetween(Context context, long from, long to) {
        Calendar a = truncateToDay(toCalendar(from));
        Calendar b = truncateToDay(toCalendar(to));
        // add the zone offsets so that summer-time days count as whole days
        long am = a.getTimeInMillis() + a.get(Calendar.ZONE_OFFSET) + a.get(Calendar.DST_OFFSET);
        long bm = b.getTimeInMillis() + b.get(Calendar.ZONE_OFFSET) + b.get(Calendar.DST_OFFSET);
        return (int) Math.floorDiv(bm - am, DAY_MS);
    }

    public static int daysBetweenKeys(Context context, long fromKey, long toKey) {
        return daysBetween(context, fromKey, toKey);
    }

    public static int compareDays(Context context, long from, long to) {
        return daysBetween(context, from, to);
    }

    /** Days to add to the given day to reach the first day of its week (0 or negative), as the user set it. */
    public static int weekStartOffset(Context context, long dayKeyOrMillis) {
        return unnamed.DateUtils.weekStartOffset(context, toMillis(dayKeyOrMillis));
    }

    public static boolean isInCurrentWeek(Context context, long dayKeyOrMillis) {
        Calendar start = truncateToDay(Calendar.getInstance());
        start.add(Calendar.DAY_OF_YEAR, weekStartOffset(context, start.getTimeInMillis()));
        long startKey = toDateKey(start);
        start.add(Calendar.DAY_OF_YEAR, 6);
        long endKey = toDateKey(start);
        long key = millisToDateKey(toMillis(dayKeyOrMillis));
        return key >= startKey && key <= endKey;
    }

    /** Days since 1970-01-01 of the given day. */
    public static int toDayIndex(long dayKeyOrMillis) {
        return daysBetween(null, 19700101L, dayKeyOrMillis);
    }

    public static int todayIndex() {
        return toDayIndex(System.currentTimeMillis());
    }

    /**
     * The report page that lies the given number of units after 1970: range 0 counts weeks (a day of the
     * week, as the page works out its own week start), 2 days, 3 years, any other months.
     */
    public static long addUnitsToEpoch(int rangeType, int units) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1970, Calendar.JANUARY, 1);
        switch (rangeType) {
            case 0:
                c.add(Calendar.DAY_OF_YEAR, units * 7); // 1 Jan 1970 lies in week 0 whatever day weeks start on
                break;
            case 2:
                c.add(Calendar.DAY_OF_YEAR, units);
                break;
            case 3:
                c.add(Calendar.YEAR, units);
                break;
            default:
                c.add(Calendar.MONTH, units);
                break;
        }
        return c.getTimeInMillis();
    }

    private static Locale locale(Context context) {
        return context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
    }

    private static SimpleDateFormat pattern(Context context, String skeleton) {
        Locale l = locale(context);
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(l, skeleton), l);
    }

    /** Hour and minute in English, 24-hour or 12-hour. */
    public static SimpleDateFormat getEnglishDateFormat(Context context, boolean is24Hour) {
        return new SimpleDateFormat(is24Hour ? "HH:mm" : "h:mm a", Locale.ENGLISH);
    }

    /** Month and day in numbers (chart labels). */
    public static SimpleDateFormat getDateTimeFormat(Context context) {
        return pattern(context, "Md");
    }

    /** Month name (the report's month title in this year). */
    public static SimpleDateFormat getLocalizedDateFormat(Context context) {
        return pattern(context, "MMMM");
    }

    /** Short month name and day (the report's day and week titles in this year). */
    public static SimpleDateFormat getShortDateFormat(Context context) {
        return pattern(context, "MMMd");
    }

    /** The year (the report's year title). */
    public static SimpleDateFormat getMediumDateFormat(Context context) {
        return pattern(context, "y");
    }

    /** Month name and year (the report's month title in another year). */
    public static SimpleDateFormat getLongDateFormat(Context context) {
        return pattern(context, "yMMMM");
    }

    /** Day, short month name and year. */
    public static SimpleDateFormat getFullDateFormat(Context context) {
        return pattern(context, "yMMMd");
    }

    /** A time span in minutes: hours and minutes ("1h 05m") when units are asked for, else whole minutes. */
    public static String formatDurationMinutes(Context context, float minutes, boolean showUnits) {
        return showUnits ? unnamed.LabelFormatter.formatDuration(context, minutes)
                : String.format(locale(context), "%d", Math.round(minutes));
    }

    /** A time span in minutes, as formatDurationMinutes gives it (the report's time row). */
    public static String formatDuration(Context context, float minutes, boolean showUnits) {
        return formatDurationMinutes(context, minutes, showUnits);
    }

    /** A time span in seconds (a day's active time), in hours and minutes. */
    public static String formatHoursMinutesLong(Context context, float seconds, boolean showUnits) {
        return formatDurationMinutes(context, seconds / 60f, showUnits);
    }

    /** A pace in minutes as m'ss". */
    public static String formatMinutesWithUnits(Context context, float minutes) {
        int totalSeconds = Math.round(minutes * 60);
        return String.format(locale(context), "%d'%02d\"", totalSeconds / 60, totalSeconds % 60);
    }
}
