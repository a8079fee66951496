package tracker;

import android.os.SystemClock;

/** When the main screen was last used. */
public final class UsageTracker {
    private static final UsageTracker INSTANCE = new UsageTracker();
    private long lastUpdate;

    public static UsageTracker getInstance() {
        return INSTANCE;
    }

    public void update() {
        lastUpdate = SystemClock.elapsedRealtime();
    }
}
