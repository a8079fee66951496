package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Feature switches of the app with their default values (no remote configuration service is linked in),
 * and the name of the process this copy of the app runs in.
 */
public final class FeatureFlags {
    private static final String PREFS = "feature_flags";
    private static final String KEY_FLAG_STATE = "flag_state_updated";
    private static String source;

    public static final FeatureFlags INSTANCE = new FeatureFlags();

    private FeatureFlags() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records which process this is (null for the main process). */
    public static void setSource(String processName) {
        source = processName;
    }

    public static void trace(String message) {
        Log.d("FeatureFlags", (source == null ? "main" : source) + ": " + message);
    }

    public static boolean isSyncEnabled(Context context) {
        return prefs(context).getBoolean("sync_enabled", true);
    }

    public static boolean isFlagW(Context context) {
        return prefs(context).getBoolean("flag_w", false);
    }

    public static boolean isFlagV(Context context) {
        return prefs(context).getBoolean("flag_v", false);
    }

    /** The home tab's scroll guide may be shown. */
    public static boolean isFlag3Enabled(Context context) {
        return prefs(context).getBoolean("flag_3", true);
    }

    public static boolean isFlagQ(Context context) {
        return prefs(context).getBoolean("flag_q", false);
    }

    /** True the first time it is asked on this install, then false. */
    public static boolean updateFlagState(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_FLAG_STATE, false)) {
            return false;
        }
        prefs.edit().putBoolean(KEY_FLAG_STATE, true).apply();
        return true;
    }

    /** The reminder variant with its own labels is switched on. */
    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean("reminder_variant", false);
    }

    /** True the first time it is asked on this install: the install event is logged once. */
    public static boolean shouldLogInstall(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean("install_logged", false)) {
            return false;
        }
        prefs.edit().putBoolean("install_logged", true).apply();
        return true;
    }

    /** Records that the update check finished on this install (and whether it found the app current). */
    public void applyFlag(Context context, boolean current) {
        prefs(context).edit().putBoolean("update_checked", true).putBoolean("update_current", current).apply();
    }

    public static long getIdleWakeLockTimeout(Context context) {
        return prefs(context).getLong("idle_wake_lock_timeout", 0L);
    }

    public static int getMaxWakeLocks(Context context) {
        return prefs(context).getInt("max_wake_locks", 3);
    }
}
