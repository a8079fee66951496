package monitor;

import android.os.SystemClock;

/** Counts how often the launch screen resumed and when it last did. */
public final class ResumeMonitor {
    private static final ResumeMonitor INSTANCE = new ResumeMonitor();
    private int resumeCount;
    private long lastResumeTime;

    public static ResumeMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void onResume() {
        resumeCount++;
        lastResumeTime = SystemClock.elapsedRealtime();
    }
}
