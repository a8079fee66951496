package utils;

import android.os.SystemClock;

/** Times how long the app is used, from the launch screen on. */
public final class UsageTimer {
    private static long startTime;

    private UsageTimer() {
    }

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
    }
}
