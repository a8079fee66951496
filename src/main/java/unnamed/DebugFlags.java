package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;

/**
 * The settings helpers of StepUtils under the name the debug screens and some features use, with the
 * debug switches and the flags of the start-up flow.
 */
public abstract class DebugFlags extends StepUtils {
    // debug switches; a release build leaves them off
    public static boolean isDebug;
    public static boolean enabled;
    public static boolean debugMode;
    public static boolean debugEnabled;

    /** Whether the settings were found moved to SharedPreferences during this start. */
    public static boolean dataMigrated;
    /** The profile guide is to start over from its first page. */
    public static boolean resetGuide;
    /** The splash screen waits for its "new and active" data. */
    public static boolean splashNewAndActiveWaiting;

    /** The step helper's store of screen counters and flags. */
    public static BaseDataStore settingsStore(Context context) {
        return getSettingsStore(context);
    }

    /** The step counter service's store. */
    public static BaseDataStore counterStore(Context context) {
        return getCounterPrefs(context);
    }

    public static String formatHeight(int unitType, float cmValue, Context context) {
        return formatHeightText(unitType, cmValue, context);
    }
}
