package app.support;

import android.app.Activity;
import android.util.Log;

/** Runs a screen's task only while the screen lives, and keeps a failure from crashing it. */
public final class SafeRunner {
    private SafeRunner() {
    }

    public static void run(Activity activity, Runnable task) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.w("SafeRunner", "task failed", e);
        }
    }
}
