package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities to know when it goes to the background, and holds the main screen's
 * one-shot flags (work to do on its next resume).
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /** No activity of the app is started. */
    public static boolean inBackground;
    /** The next return to the foreground comes from a screen the app opened itself (mail, picker): no welcome-back step. */
    public static boolean skipNextForeground;
    public static boolean pendingRedirect;
    public static boolean pendingResume;
    public static boolean pendingRefresh;
    public static boolean pendingReminder;
    public static boolean pendingUpdate;
    public static boolean pendingN;
    public static boolean retryPending;
    public static boolean welcomeShown;
    public static boolean guideHandled;
    /** 0: activity-recognition state not yet checked since the app came to the foreground, 1: granted. */
    public static int lastState;

    private static int startedCount;

    public static void reset() {
        pendingRedirect = false;
        pendingResume = false;
        pendingRefresh = false;
        pendingReminder = false;
        pendingUpdate = false;
        pendingN = false;
        retryPending = false;
    }

    public static void enableSkipFlag() {
        skipNextForeground = true;
    }

    public static void schedulePendingS() {
        skipNextForeground = true;
    }

    /** The next return to the foreground is an ordinary one again. */
    public static void disableGuard() {
        skipNextForeground = false;
    }

    public static void clearInBackground() {
        inBackground = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0 && inBackground) {
            inBackground = false;
            if (skipNextForeground) {
                skipNextForeground = false;
            } else {
                welcomeShown = false;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            inBackground = true;
            lastState = 0;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
