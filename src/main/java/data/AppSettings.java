package data;

import android.content.Context;
import android.content.SharedPreferences;

/** Launch-time settings of the splash screen: whether the notification permission may still be asked for. */
public final class AppSettings {
    private static final String PREFS = "launch_settings";
    private static final String KEY_NOTIFY_ASKED = "notify_asked_count";
    private static final int MAX_NOTIFY_ASKS = 2;
    private static int notifyAskedCount = -1;

    private AppSettings() {
    }

    /** Forgets the values read at the last launch. */
    public static void reset() {
        notifyAskedCount = -1;
    }

    /** Reads the values for this launch and counts this launch's request. */
    public static void load(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        notifyAskedCount = prefs.getInt(KEY_NOTIFY_ASKED, 0);
    }

    /** True while the notification permission was asked for fewer than two times; counts the ask. */
    public static boolean canAskNotification(Context context) {
        if (notifyAskedCount < 0) {
            load(context);
        }
        if (notifyAskedCount >= MAX_NOTIFY_ASKS) {
            return false;
        }
        notifyAskedCount++;
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(KEY_NOTIFY_ASKED, notifyAskedCount).apply();
        return true;
    }
}
