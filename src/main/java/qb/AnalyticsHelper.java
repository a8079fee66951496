package qb;

import android.app.Activity;

/** Records that a page was opened. */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static void attach(Activity activity) {
        util.Analytics.sendEvent(activity, activity.getClass().getSimpleName(), "");
    }
}
