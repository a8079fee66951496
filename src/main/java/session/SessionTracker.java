package session;

import android.os.SystemClock;

/** The user's session: started at the first launch of the process, marked active when the user acts. */
public final class SessionTracker {
    public static boolean started;
    private static final SessionTracker INSTANCE = new SessionTracker();
    private long startTime;
    private long lastActiveTime;

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public static void start() {
        started = true;
        INSTANCE.startTime = SystemClock.elapsedRealtime();
        INSTANCE.lastActiveTime = INSTANCE.startTime;
    }

    public void markActive() {
        if (!started) {
            start();
        }
        lastActiveTime = SystemClock.elapsedRealtime();
    }
}
