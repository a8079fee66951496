package utils;

import android.content.Context;
import android.os.SystemClock;

/** When the app's main process first showed a screen (reset when the main screen is not running). */
public final class ProcessHelper {
    private static long startTime;
    private static String packageName;

    private ProcessHelper() {
    }

    public static void reset() {
        startTime = 0L;
        packageName = null;
    }

    public static void init(Context context) {
        if (startTime == 0L) {
            startTime = SystemClock.elapsedRealtime();
            packageName = context.getPackageName();
        }
    }
}
