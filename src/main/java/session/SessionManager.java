package session;

import android.os.SystemClock;

/** The active time of the session: paused when the user leaves the main screen for another app's screen. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private long pausedAt;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void pause() {
        pausedAt = SystemClock.elapsedRealtime();
    }
}
