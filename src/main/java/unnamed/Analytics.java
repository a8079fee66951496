package unnamed;

import android.content.Context;

/**
 * The app's event log as the settings and other screens call it: events with a category and a
 * value, and the no-argument markers the shrunk code left. Events would go to the analytics SDK,
 * which can't be had here; like its stand-in, this sends nothing.
 */
public final class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static void log(Context context, String event, String category) {
    }

    public static void logWithValue(Context context, String event, String category, String value, Object extra) {
    }

    public static void init() {
    }

    public static void flush() {
    }

    public static void track() {
    }

    public static void trackClick() {
    }

    public static void trackEvent() {
    }

    public static void trackAction() {
    }

    public static void ping() {
    }

    public static void refresh() {
    }

    public static void record() {
    }

    public static void recordScroll() {
    }

    public static void recordInteraction() {
    }

    public static void logState() {
    }

    public static void logClick() {
    }

    public static void logAppOpen() {
    }

    public static void onNavigateHome() {
    }

    public static void onDialogDismissed() {
    }

    /** The time of the user's last touch, which the analytics SDK would use to mark the session active. */
    public long lastUserActivity;

    public void onUserActivity() {
        lastUserActivity = System.currentTimeMillis();
    }
}
