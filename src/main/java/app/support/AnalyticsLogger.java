package app.support;

import android.content.Context;
import android.util.Log;

/** Event logging for the app's analytics. No analytics service is linked in: events are accepted and only shown in logcat. */
public final class AnalyticsLogger {
    private static final String TAG = "AnalyticsLogger";

    private AnalyticsLogger() {
    }

    private static void trace(String kind, Object... values) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            StringBuilder sb = new StringBuilder(kind);
            for (Object v : values) {
                sb.append(' ').append(v);
            }
            Log.d(TAG, sb.toString());
        }
    }

    public static void logEvent(Context context, String event, Object... values) {
        trace(event, values);
    }

    public static void log(Context context, String event, Object... values) {
        trace(event, values);
    }

    public static void logEventValue(Context context, String event, Object... values) {
        trace(event, values);
    }

    public static void logEventWithValue(Context context, String event, Object... values) {
        trace(event, values);
    }

    public static void logEventWithValues(Context context, String event, Object... values) {
        trace(event, values);
    }

    public static void logEventWithId(Context context, String event, Object... values) {
        trace(event, values);
    }

    public static void logTimedEvent(Context context, String event, Object... values) {
        trace(event, values);
    }

    public static void logScreen(Context context, String screen) {
        trace("screen", screen);
    }

    public static void logException(Context context, String where, Throwable e, boolean fatal) {
        trace(where, e, fatal);
    }

    public static void logErrorDetail(Context context, String where, Throwable e, boolean fatal) {
        trace(where, e, fatal);
    }
}
