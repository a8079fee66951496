package unnamed;

import java.util.Calendar;

// State of the week chart's refresh (utils.StepUtils.refreshWeekChart): its calendar, weekday labels, and flags.
public final class CalendarCache {

    public static Calendar calendar = Calendar.getInstance();
    public static CharSequence[] labels;
    public static boolean refreshing;
    public static boolean skipRefresh;
    public static int pendingMode = -1;

    private CalendarCache() {
    }
}
