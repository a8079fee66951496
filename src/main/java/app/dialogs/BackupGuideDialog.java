package app.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;

/**
 * Suggests backing the step history up to Google Drive (the main screen shows it once while online); the backup is
 * turned on from the settings' Google Drive row.
 */
public class BackupGuideDialog extends AlertDialog {

    public BackupGuideDialog(Activity activity) {
        super(activity);
        setTitle(R.string.backup_guide_title);
        setMessage(activity.getString(R.string.backup_guide_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.got_it), (dialog, which) -> dismiss());
    }
}
