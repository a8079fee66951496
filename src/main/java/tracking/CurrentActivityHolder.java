package tracking;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity in front, held weakly. */
public final class CurrentActivityHolder {
    public static final CurrentActivityHolder INSTANCE = new CurrentActivityHolder();
    private WeakReference<Activity> current;

    private CurrentActivityHolder() {
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    public void setCurrentActivity(Activity activity) {
        current = activity == null ? null : new WeakReference<>(activity);
    }
}
