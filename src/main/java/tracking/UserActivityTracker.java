package tracking;

import android.os.SystemClock;

/** Remembers when the user last touched a screen (idle checks read it). */
public final class UserActivityTracker {
    private static final UserActivityTracker INSTANCE = new UserActivityTracker();

    private volatile long lastActivity = SystemClock.elapsedRealtime();

    private UserActivityTracker() {
    }

    public static UserActivityTracker getInstance() {
        return INSTANCE;
    }

    public void onUserActivity() {
        lastActivity = SystemClock.elapsedRealtime();
    }

    public long getLastActivity() {
        return lastActivity;
    }
}
