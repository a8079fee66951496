package monitor;

import android.os.SystemClock;

/** When the app came to the foreground last (started by the main screen). */
public final class AppStateMonitor {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private long startTime;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }
}
