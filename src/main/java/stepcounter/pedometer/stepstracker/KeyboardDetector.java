package stepcounter.pedometer.stepstracker;

import unnamed.ActivityLifecycleTracker;
import unnamed.BaseAdActivity;

/**
 * Posted a moment after a screen resumes (ActivityLifecycleTracker): once the screen's views are laid out, a full-screen
 * screen with text input gets its keyboard watcher (BaseAdActivity.attachKeyboardDetector).
 */
public final class KeyboardDetector implements Runnable {
    public final BaseAdActivity activity;
    public final ActivityLifecycleTracker tracker;

    public KeyboardDetector(BaseAdActivity activity, ActivityLifecycleTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.attachKeyboardDetector();
        }
    }
}
