package tracking;

import android.content.Context;
import android.util.Log;

/** Page-view and value events of the launch screen. No analytics service is linked in: only logcat sees them. */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void logPage(Context context, String category, EventName page) {
        Log.d(TAG, category + " " + page);
    }

    public static void logWithValue(Context context, String category, String action, String value) {
        Log.d(TAG, category + " " + action + " " + value);
    }
}
