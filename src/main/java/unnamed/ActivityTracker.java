package unnamed;

/**
 * The app's open activities (an AppHelper3 of kind 8: the activity stack in data, the resumed state of each activity
 * in owner, the pending entries in state), kept by ActivityLifecycleTracker. holder is the same tracker under the name
 * the language screen's back handling reads it by.
 */
public final class ActivityTracker {
    public static final AppHelper3 state = new AppHelper3();
    public static final AppHelper3 holder = state;

    private ActivityTracker() {
    }
}
