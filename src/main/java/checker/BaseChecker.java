package checker;

import android.app.Activity;

import java.lang.ref.WeakReference;

import notify.NotificationListener;

/**
 * The main screen's check for a newer version of the app (in-app update). The store's update service can't be
 * had here, so a check ends at once with "no update": the state stays idle and the hooks are told so.
 */
public abstract class BaseChecker {
    /** Where the check stands. */
    public static class State {
        boolean ready;
        boolean installed;
        boolean active;
        boolean pending;
        boolean running;

        public boolean isReady() {
            return ready;
        }

        public boolean isInstalled() {
            return installed;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isPending() {
            return pending;
        }

        public boolean isRunning() {
            return running;
        }
    }

    /** The download of an update, if one runs. */
    public static class Runner {
        private final State state;

        Runner(State state) {
            this.state = state;
        }

        public boolean isRunning() {
            return state.running;
        }
    }

    private final State state;
    private final Runner runner;
    private WeakReference<Activity> activity;

    protected BaseChecker() {
        this(new State());
    }

    protected BaseChecker(State state) {
        this.state = state;
        this.runner = new Runner(state);
    }

    public State getState() {
        return state;
    }

    public Runner getUpgradeManager() {
        return runner;
    }

    public void attachActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        onActivityReady(activity);
    }

    /** Checks for an update: none can be found here. */
    public void check(Activity activity) {
        state.ready = true;
        state.running = false;
        onUpgradeResult(activity, false);
        showUpgradeIfNeeded(true, false, false);
    }

    public void dismissNotification() {
        state.pending = false;
    }

    public void release() {
        state.active = false;
        state.running = false;
        activity = null;
    }

    protected Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    public void showUpgradeIfNeeded(boolean isReady, boolean hasMatch, boolean userAccepted) {
    }

    public void onNotificationChanged(NotificationListener listener) {
    }

    public void onUpgradeResult(Activity activity, boolean isUpgradeReady) {
    }

    public void onUpgradeDismissed() {
        state.active = false;
    }

    public void onUpgradeAccepted() {
        state.active = false;
    }

    public void onActivityReady(Activity activity) {
    }

    public void onUpgradeShown(boolean shown) {
        state.active = shown;
    }
}
