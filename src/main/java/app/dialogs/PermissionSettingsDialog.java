package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;

/**
 * The permission was refused for good: the dialog sends the user to the app's settings page to allow it there.
 * The screen calls markConfirmed once it sees the permission granted.
 */
public class PermissionSettingsDialog extends AlertDialog {

    public PermissionSettingsDialog(Activity activity, String title, String message) {
        super(activity);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.go_to_settings), (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (dialog, which) -> dismiss());
    }

    /** The permission is granted now: nothing is left to ask. */
    public void markConfirmed() {
        if (isShowing()) {
            dismiss();
        }
    }
}
