package activityhooks;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the screen that is being set up now, for code that needs the current page. */
public final class ActivityHooks {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityHooks() {
    }

    public static void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity current() {
        return current.get();
    }
}
