package ui;

import android.app.Activity;

/** Whether a screen can still show something. */
public final class ActivityChecker {
    private ActivityChecker() {
    }

    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
