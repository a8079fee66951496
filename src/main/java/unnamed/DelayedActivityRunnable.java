package unnamed;

/**
 * Posted when a screen starts (ActivityLifecycleTracker, kind 1): the screen stayed long enough, so it no longer counts
 * as one left at once (its pendingFlag, read when the screen is destroyed).
 */
public final class DelayedActivityRunnable implements Runnable {
    public final BaseAdActivity activity;
    public final int kind;

    public DelayedActivityRunnable(BaseAdActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.pendingFlag = false;
    }
}
