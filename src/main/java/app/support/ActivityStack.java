package app.support;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's live screens, oldest first (each BaseActivity adds itself when created and leaves when destroyed). */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }

    private static boolean isSplash(Activity a) {
        return a.getClass().getSimpleName().equals("SplashInActivity");
    }

    private static boolean isMain(Activity a) {
        return a.getClass().getSimpleName().equals("MainActivity");
    }

    /** True when a screen other than the launch screen is open. */
    public boolean hasActivities() {
        for (Activity a : snapshot()) {
            if (!isSplash(a) && !a.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasActivity(Class<? extends Activity> type) {
        return findActivity(type) != null;
    }

    public boolean contains(Class<? extends Activity> type) {
        return hasActivity(type);
    }

    /** True when a screen other than the main and launch screens is open. */
    public boolean hasNonMainActivity() {
        for (Activity a : snapshot()) {
            if (!isMain(a) && !isSplash(a) && !a.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** The newest open screen of the given type, or null. */
    public Activity findActivity(Class<? extends Activity> type) {
        List<Activity> list = snapshot();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity a = list.get(i);
            if (type.isInstance(a) && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    public void finishActivities(Class<? extends Activity> type) {
        for (Activity a : snapshot()) {
            if (type.isInstance(a)) {
                a.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity a : snapshot()) {
            a.finish();
        }
    }

    public void finishAllExceptSplashAndMain() {
        for (Activity a : snapshot()) {
            if (!isSplash(a) && !isMain(a)) {
                a.finish();
            }
        }
    }

    /** Re-creates every open screen (after the language changed). */
    public void recreateAll() {
        for (Activity a : snapshot()) {
            if (!a.isFinishing()) {
                a.recreate();
            }
        }
    }

    /** The screen opened last that is still live, or null. */
    public synchronized Activity getTop() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (!a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    public Activity find(Class<? extends Activity> type) {
        return findActivity(type);
    }

    /**
     * True when a screen other than the launch screen is live: the splash ad's broadcast then has a screen to reach
     * (the first commit's body of this query, AppHelper3.hasVisibleActivity, which LifecycleTask called there).
     */
    public boolean isBackground() {
        return hasActivities();
    }

    /** The newest live screen (the one on top), or null when none is open. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
