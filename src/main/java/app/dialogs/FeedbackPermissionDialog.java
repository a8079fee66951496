package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import stepcounter.pedometer.stepstracker.R;

/**
 * Tells why the feedback page needs a permission (reading photos). goToSettings: the system won't
 * ask again, so the button opens the app's settings; else it asks once more.
 */
public class FeedbackPermissionDialog extends AlertDialog {

    public static final int REQUEST_CODE = 101;

    public FeedbackPermissionDialog(Activity activity, boolean goToSettings, String permission,
                                    boolean cancelable, DialogInterface.OnDismissListener onDismiss) {
        super(activity);
        setTitle(R.string.permission_needed_title);
        setMessage(activity.getString(R.string.feedback_permission_message));
        setCancelable(cancelable);
        setButton(BUTTON_POSITIVE, activity.getString(goToSettings ? R.string.go_to_settings : R.string.allow),
                (dialog, which) -> {
                    if (goToSettings) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
                    }
                });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (dialog, which) -> dismiss());
        if (onDismiss != null) {
            setOnDismissListener(onDismiss);
        }
    }
}
