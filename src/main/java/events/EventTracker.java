package events;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Analytics events of the guide and main screens, and events that are logged only once per install.
 * No analytics service is linked in: events are accepted and only shown in logcat.
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";
    private static final String PREFS = "event_tracker";

    private EventTracker() {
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

    public static void track(Context context, String category, Object event) {
        trace(category, event);
    }

    public static void track(Context context, String category, String action, Object value) {
        trace(category, action, value);
    }

    public static void trackValue(Context context, String category, String action, Object value) {
        trace(category, action, value);
    }

    public static void trackEvent(Context context, String category, String action, String label) {
        trace(category, action, label);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the once-only event was logged already (the suffix tells variants of it apart). */
    public static boolean hasFired(Context context, EventName event, String suffix) {
        return prefs(context).getBoolean(event.name + (suffix == null ? "" : suffix), false);
    }

    public static void logOnce(Context context, EventName event) {
        if (!hasFired(context, event, null)) {
            prefs(context).edit().putBoolean(event.name, true).apply();
            trace("once", event.name);
        }
    }
}
