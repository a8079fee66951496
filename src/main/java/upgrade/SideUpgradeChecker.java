package upgrade;

import android.app.Activity;

import checker.BaseChecker;
import kotlinx.coroutines.CoroutineScope;

/** The second stage of the update check, sharing the first one's state: install, skip or failure of the update. */
public class SideUpgradeChecker extends BaseChecker {
    public SideUpgradeChecker(BaseChecker.State state) {
        super(state);
    }

    /** Whether an update is being installed now. */
    public boolean isUpgradeInProgress() {
        return getState().isRunning();
    }

    /** Told whether the update was installed. */
    public void notifyResult(boolean installed) {
    }

    public void onUpgradeSkipped() {
    }

    public void onUpgradeFailed() {
    }

    public void onNoUpgrade() {
    }

    public void onUpgradeInstalled() {
    }

    /** Shows the update dialog for the activity; with no update found there is nothing to show. */
    public void showUpgradeDialog(Activity activity, CoroutineScope scope) {
        if (!getState().isReady()) {
            onNoUpgrade();
        }
    }
}
