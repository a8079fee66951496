package app.support;

import android.content.Context;

/** Whether usage events (how long the guide took) are recorded; no analytics service is linked in. */
public final class UsageTracker {
    private UsageTracker() {
    }

    public static boolean isEnabled(Context context) {
        return false;
    }
}
