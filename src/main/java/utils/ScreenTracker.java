package utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The screen that is being shown, for the page-view events. */
public final class ScreenTracker {
    private static WeakReference<Activity> current;

    private ScreenTracker() {
    }

    public static void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void detach() {
        current = null;
    }
}
