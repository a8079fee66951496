package support;

import android.app.Activity;

/**
 * The app's event log. Events would go to the analytics SDK, which can't be had here: like its
 * stand-in, this accepts every event and sends nothing.
 */
public final class Analytics {

    public static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static Analytics getInstance(Object context) {
        return INSTANCE;
    }

    public static void logEvent(Object context, Object... values) {
    }

    public static void logEventDetail(Object context, Object... values) {
    }

    public static void logEventWithExtra(Object context, Object... values) {
    }

    public static void logClick(Object context, Object... values) {
    }

    public static void logEventSimple(Object context, Object... values) {
    }

    public static void logEventValue(Object context, Object... values) {
    }

    public static void logEventWithAll(Object context, Object... values) {
    }

    public static void logEventWithId(Object context, Object... values) {
    }

    public static void logEventWithLabel(Object context, Object... values) {
    }

    public static void logEventWithParams(Object context, Object... values) {
    }

    public static void logEventWithValue(Object context, Object... values) {
    }

    public static void logAction(Object context, Object... values) {
    }

    public static void logScreen(Object context, Object... values) {
    }

    public static void sendEvent(Object context, Object... values) {
    }

    public static void trackAction(Object context, Object... values) {
    }

    public static void trackEvent(Object context, Object... values) {
    }

    public static void trackStatus(Object context, Object... values) {
    }

    public void logScreenView(Activity activity) {
    }

    public void reportPageView(Activity activity) {
    }

    public void track() {
    }

    public void logAchievement() {
    }
}
