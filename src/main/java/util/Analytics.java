package util;

import android.content.Context;
import android.util.Log;

/** Analytics events of the app. No analytics service is linked in: events are accepted and only shown in logcat. */
public final class Analytics {
    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    private static void trace(Object... values) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            StringBuilder sb = new StringBuilder();
            for (Object v : values) {
                sb.append(' ').append(v);
            }
            Log.d(TAG, sb.toString());
        }
    }

    public static void logEvent(Context context, String category, Object... values) {
        Object[] all = new Object[values.length + 1];
        all[0] = category;
        System.arraycopy(values, 0, all, 1, values.length);
        trace(all);
    }

    public static void logEventWithLabel(Context context, String category, String action, Object label) {
        trace(category, action, label);
    }

    public static void sendEvent(Context context, String category, String action) {
        trace(category, action);
    }

    public static void sendEventWithLabel(Context context, String category, String action, Object label) {
        trace(category, action, label);
    }

    public void logMessage(Context context, String message) {
        trace(message);
    }
}
