package common;

import android.content.Context;
import android.content.SharedPreferences;

/** When the splash ad was last shown and last closed. */
public final class SplashPrefs {
    private static final String FILE = "splash_ad";

    private SplashPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The splash ad was closed at time (ms). */
    public static void saveShowTime(Context context, long time) {
        prefs(context).edit().putLong("close_time", time).apply();
    }

    /** The splash ad has just been shown. */
    public static void markShown(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        prefs.edit().putLong("show_time", System.currentTimeMillis()).putInt("show_count", prefs.getInt("show_count", 0) + 1).apply();
    }
}
