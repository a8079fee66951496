package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import stepcounter.pedometer.stepstracker.achievements.GetMultiAchievementUiActivity;

/**
 * The log of the ad, billing and report code (to logcat), the debug option of the ad tests, and the
 * start of the screen that shows several unlocked achievements.
 */
public final class AdLogger {
    private static final String TAG = "AdLogger";
    private static final AdLogger INSTANCE = new AdLogger();

    /** The dispatcher the logger's background work runs on. */
    public static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

    private AdLogger() {
    }

    public static AdLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void logMessage(String message) {
        log(message);
    }

    public void logEvent(String event) {
        log(event);
    }

    public void trace(String key) {
        log(key);
    }

    public void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    public void logException(Throwable error) {
        logError(error);
    }

    public void recordException(Throwable error) {
        logError(error);
    }

    /** Notes the periodic report check of the step service. */
    public static void report(Context context, String source) {
        Log.d(TAG, "report check " + (source == null ? "" : source));
    }

    /** The ad test option the debug screen picked ("" for none), kept with the app's settings. */
    public static void setDebugOption(Context context, String option) {
        StepUtils.putString2(context, "debug_ad_option", option);
    }

    /** Opens the screen showing several achievements unlocked at once. */
    public static void logMultiAchievements(Activity activity, ArrayList items, Boolean showToast) {
        GetMultiAchievementUiActivity.Companion.start(activity, items, showToast);
    }
}
