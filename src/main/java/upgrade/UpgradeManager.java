package upgrade;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScope;

import java.lang.ref.WeakReference;

import app.upgrade.UpgradeService;

/**
 * The in-app update flow: which service checks for updates and whether its dialog shows. The store's in-app
 * update service can't be had here, so the check finds no update and no dialog shows.
 */
public class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    /** The update settings: the service that checks for updates (none configured until one registers). */
    public static class Config {
        private UpgradeService upgradeService;

        public UpgradeService getUpgradeService() {
            return upgradeService;
        }
    }

    private final Config config = new Config();
    private WeakReference<Activity> host;
    private boolean showing;
    private boolean started;

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** Whether the update dialog shows now. */
    public boolean isShowing() {
        return showing;
    }

    /** The screen on which an update dialog would show. */
    public void register(Activity activity) {
        host = new WeakReference<>(activity);
    }

    /** Starts the check for a newer version once per process. */
    public void start(Context context, LifecycleCoroutineScope scope) {
        if (started) {
            return;
        }
        started = true;
        Log.i("UpgradeManager", "in-app update service not available; no update found");
    }
}
