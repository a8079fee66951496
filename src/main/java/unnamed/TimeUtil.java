package unnamed;

import java.util.Calendar;

// Day boundaries for the Recording API import.
public final class TimeUtil {

    private static long cachedDay = -1L;
    private static long cachedStart;

    private TimeUtil() {
    }

    // the start (00:00) of the day that holds the time
    public static synchronized long startOfDay(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        long day = c.get(Calendar.YEAR) * 1000L + c.get(Calendar.DAY_OF_YEAR);
        if (day != cachedDay) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            cachedDay = day;
            cachedStart = c.getTimeInMillis();
        }
        return cachedStart;
    }

    public static synchronized void resetDayCache() {
        cachedDay = -1L;
    }
}
