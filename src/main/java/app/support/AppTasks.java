package app.support;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import checker.BaseChecker;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;
import unnamed.ExternalLinks;

/** The app's update prompts. The store's update service is not linked in, so only the debug screen shows one. */
public final class AppTasks {
    private AppTasks() {
    }

    /**
     * Shows the update prompt as the store would offer it: a flexible update (no mode, or 1) can be put off, an
     * immediate one (2, 3) can't be left without updating.
     */
    public static void debugShowDialog(Activity activity, Integer mode) {
        boolean immediate = mode != null && mode >= 2;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.upgrade_available_title)
                .setMessage(R.string.upgrade_available_message)
                .setCancelable(!immediate)
                .setPositiveButton(R.string.upgrade_now, (dialog, which) -> ExternalLinks.openStore(activity));
        if (!immediate) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        builder.show();
    }

    /** Starts the main screen's update check (it finds no update without the store's service). */
    public static void startMainUpgrade(BaseChecker checker, Activity activity) {
        if (checker == null || activity == null) {
            return;
        }
        checker.attachActivity(activity);
        checker.check(activity);
    }

    /** Keeps the version the check ran for, so it is not repeated for the same version. */
    public static void checkAndSaveVersion(Activity activity, BaseChecker checker) {
        long version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            version = 0;
        }
        activity.getSharedPreferences("app_tasks", Context.MODE_PRIVATE).edit().putLong("checked_version", version).apply();
    }

    public static void stopSideUpgrade(Activity activity, BaseChecker checker) {
        if (checker != null) {
            checker.release();
        }
    }

    public static void detach(Activity activity, BaseChecker checker) {
        stopSideUpgrade(activity, checker);
    }

    /** Writes why the step service stopped last (kept by the service) into the app log. */
    public static void logStopReasons(Context context) {
        String reason = context.getSharedPreferences("app_tasks", Context.MODE_PRIVATE).getString("stop_reason", "");
        if (!reason.isEmpty()) {
            Log.i("AppTasks", "step service stopped: " + reason);
        }
    }
}
