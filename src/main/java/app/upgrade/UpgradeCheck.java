package app.upgrade;

import android.app.Activity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.R;
import upgrade.UpgradeManager;
import upgrade.UpgradeStore;

/**
 * The in-app update helper of one screen: the screen gives the update manager and its own set-up, attaches itself,
 * and is told when a downloaded update waits to be installed.
 */
public abstract class UpgradeCheck {
    private WeakReference<Activity> activityRef;
    private UpgradeManager manager;

    public abstract UpgradeManager createUpgradeManager();

    public abstract void setupUpgrade(Activity activity);

    public void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        manager = createUpgradeManager();
        manager.register(activity);
        setupUpgrade(activity);
    }

    /** A downloaded update waits: the user is told it installs when the app restarts. */
    public void showNotification(UpgradeStore.Info info) {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing() || info == null || !info.available) {
            return;
        }
        Toast.makeText(activity, R.string.upgrade_downloaded, Toast.LENGTH_LONG).show();
    }

    public void release() {
        activityRef = null;
        manager = null;
    }
}
