package sync;

import java.util.Calendar;
import java.util.TimeZone;

// Day numbers of the Google Fit sync: days since 1970-01-01 in the local time zone.
public final class CalendarUtils {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private CalendarUtils() {
    }

    public static long dayIndex(Calendar calendar) {
        long millis = calendar.getTimeInMillis();
        long offset = TimeZone.getDefault().getOffset(millis);
        return Math.floorDiv(millis + offset, DAY_MS);
    }

    // the start (00:00, local time) of the numbered day
    public static Calendar toCalendar(long dayIndex) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
        calendar.add(Calendar.DAY_OF_YEAR, (int) dayIndex);
        return calendar;
    }

    // the step database's key (yyyyMMdd) of the numbered day
    public static long dateKey(long dayIndex) {
        Calendar c = toCalendar(dayIndex);
        return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }
}
