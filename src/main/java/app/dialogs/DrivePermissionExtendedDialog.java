package app.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.heartrate.zone.AppUtils;

/**
 * Explains a permission the share page needs. When the system no longer asks for it
 * ({@code goToSettings}) its button opens the app's settings page.
 */
public final class DrivePermissionExtendedDialog {

    private final Activity activity;
    private final boolean goToSettings;
    private final String message;
    private final boolean cancelable;
    private final ResultCallback callback;

    public DrivePermissionExtendedDialog(Activity activity, boolean goToSettings, String message, boolean cancelable,
            ResultCallback callback) {
        this.activity = activity;
        this.goToSettings = goToSettings;
        this.message = message;
        this.cancelable = cancelable;
        this.callback = callback;
    }

    public void show() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (goToSettings) {
                        AppUtils.openAppSettings(activity);
                    }
                    if (callback != null) {
                        callback.onGranted(goToSettings);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
