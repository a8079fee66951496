package app.achievement;

import android.content.Context;

import stepcounter.pedometer.stepstracker.MyApp;
import unnamed.StepUtils;

/** The achievement levels and flags, kept in the app's data store (read and written with the app context). */
public final class AchievementPrefs {
    private AchievementPrefs() {
    }

    public static Object get(Object defaultValue, String key) {
        Context context = MyApp.getAppContext();
        if (context == null) {
            return defaultValue;
        }
        Object value = StepUtils.getStore(context).getValue(context, key, defaultValue);
        return value == null ? defaultValue : value;
    }

    public static void put(Object value, String key) {
        Context context = MyApp.getAppContext();
        if (context != null) {
            StepUtils.getStore(context).put(context, key, value, false);
        }
    }
}
