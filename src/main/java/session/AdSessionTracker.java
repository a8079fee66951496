package session;

import android.os.SystemClock;

/** Remembers when a full-screen ad last showed or closed, the moment the app's session restarts from. */
public final class AdSessionTracker {
    private static final AdSessionTracker INSTANCE = new AdSessionTracker();

    private long lastAdEvent;

    public static AdSessionTracker getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        lastAdEvent = SystemClock.elapsedRealtime();
    }
}
