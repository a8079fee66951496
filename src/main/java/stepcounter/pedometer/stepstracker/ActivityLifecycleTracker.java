package stepcounter.pedometer.stepstracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application's activity tracker as the app's own package names it: it hands every event to the full tracker
 * (unnamed.ActivityLifecycleTracker), which keeps the counts and the rest.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /** Activities of the app that are started now (the full tracker's count, copied after each start and stop). */
    public static int startedCount;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** How many times the splash screen was shown in this process. */
        public int getSplashCount() {
            return unnamed.ActivityLifecycleTracker.splashCount;
        }
    }

    /** Adds a line to the history of screens kept for the feedback report. */
    @SuppressWarnings("unchecked")
    public static void addLog(String line) {
        unnamed.ActivityLifecycleTracker.activityNameHistory.add(line);
    }

    private final unnamed.ActivityLifecycleTracker tracker = new unnamed.ActivityLifecycleTracker();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        tracker.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        tracker.onActivityStarted(activity);
        startedCount = unnamed.ActivityLifecycleTracker.startedActivityCount;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        tracker.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        tracker.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        tracker.onActivityStopped(activity);
        startedCount = unnamed.ActivityLifecycleTracker.startedActivityCount;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        tracker.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        tracker.onActivityDestroyed(activity);
    }
}
