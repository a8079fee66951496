package unnamed;

import android.content.Context;

/**
 * Whether the launch from the splash still has a report waiting to be sent (ActivityLifecycleTracker logs the launch
 * itself only when none is waiting).
 */
public final class PendingReports {
    public static volatile boolean pending;

    private PendingReports() {
    }

    public static boolean hasPendingReport(Context context) {
        return pending;
    }
}
