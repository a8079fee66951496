package unnamed;

import android.content.Context;

/**
 * Posted shortly after the app comes to the foreground (ActivityLifecycleTracker): when a screen of the app is still
 * showing then, the return is counted as a real visit.
 */
public final class DelayedCheckRunnable implements Runnable {
    public final Context context;
    public final ActivityLifecycleTracker tracker;

    public DelayedCheckRunnable(Context context, ActivityLifecycleTracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (ActivityLifecycleTracker.startedActivityCount > 0) {
            ExploreUtils.reportUsageEvent(context, ModelParsingUtil.decode("", ""));
        }
    }
}
