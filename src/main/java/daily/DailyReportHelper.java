package daily;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.data.DateUtils;

/**
 * The daily report of yesterday's steps: it is offered once a day (when the app is first opened that day), and
 * showing it clears its notification.
 */
public final class DailyReportHelper {
    private static final String PREFS = "daily_report";
    private static final String KEY_SHOWN_DAY = "shown_day";
    private static final String KEY_SYNC_DAY = "synced_day";
    /** Id of the daily report notification. */
    public static final int NOTIFICATION_ID = 4001;

    public static final Companion Companion = new Companion();

    private DailyReportHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True when the report was not shown today yet. */
    public static boolean shouldRemind(Context context) {
        return prefs(context).getLong(KEY_SHOWN_DAY, 0L) != DateUtils.todayDateKey();
    }

    public static void markShown(Context context) {
        prefs(context).edit().putLong(KEY_SHOWN_DAY, DateUtils.todayDateKey()).apply();
    }

    /** Removes the report's notification (of the given day; null: whatever day). */
    public static void cancelNotification(Context context, Long day) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFICATION_ID);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Notes the day whose record the report covers (yesterday's, once a day; force: again today). */
        public void syncDailyRecord(Context context, Boolean force) {
            long today = DateUtils.todayDateKey();
            if (Boolean.TRUE.equals(force) || prefs(context).getLong(KEY_SYNC_DAY, 0L) != today) {
                prefs(context).edit().putLong(KEY_SYNC_DAY, today).apply();
            }
        }

        public void printState(Context context) {
            Log.d("DailyReportHelper", "shown day " + prefs(context).getLong(KEY_SHOWN_DAY, 0L));
        }

        public void printSchedule(Context context) {
            Log.d("DailyReportHelper", "synced day " + prefs(context).getLong(KEY_SYNC_DAY, 0L));
        }
    }
}
