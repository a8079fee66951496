package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** When a full-screen ad was last shown (AdManager keeps them apart by AdConfig's interval). */
public final class AdTimeStore {
    private static final String PREFS = "ad_time";
    private static final String KEY_LAST_SHOW = "last_show_time";

    private AdTimeStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The time of the last shown ad (ms), or 0; the key, when given, names another placement's time. */
    public static long getLastShowTime(Context context, String key) {
        return prefs(context).getLong(key != null ? key : KEY_LAST_SHOW, 0L);
    }

    public static void saveShowTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_SHOW, time).apply();
    }
}
