package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's event tracking. No analytics service is linked into this build, so events go to the
 * Android log only.
 */
public final class Analytics3 {
    private static final String TAG = "Analytics";

    private Analytics3() {
    }

    public static void logEvent(Context context, String category, String action) {
        Log.d(TAG, category + " / " + action);
    }

    public static void track(Context context, String category, String action) {
        logEvent(context, category, action);
    }

    public static void sendEvent(Context context, String category, String action, String label, Object extra) {
        Log.d(TAG, category + " / " + action + " / " + label);
    }

    public static void logReport(Context context, String category, String value) {
        Log.d(TAG, category + " / " + value);
    }

    public static void logCount(Context context, String name) {
        Log.d(TAG, name);
    }

    public static void logException(Context context, String where, Throwable error) {
        Log.w(TAG, where, error);
    }

    public static void logThrowable(Throwable error) {
        Log.w(TAG, "error", error);
    }
}
