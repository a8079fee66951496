package util;

import android.content.Context;

import unnamed.StepUtils;

// The Google Fit sync's own settings (its cursor and flags), in the app's settings store.
public final class AppHelper {

    private AppHelper() {
    }

    public static boolean getBoolean(Context context, String key) {
        return StepUtils.getBoolean(context, key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        StepUtils.putBoolean(context, key, value);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return StepUtils.getLong(context, key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        StepUtils.putLong2(context, key, value);
    }
}
