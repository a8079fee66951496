package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings file, with the language index it keeps. */
public final class SharedPreferencesHelper {
    private static final String PREFS = "app_settings";
    /** Set once the settings file was opened in this process. */
    public static boolean initialized;
    /** Whether values read often (the language index) are cached in memory. */
    public static boolean cacheEnabled = true;

    private SharedPreferencesHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        initialized = true;
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getIntValue(int defaultValue, Context context, String key) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putIntValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
