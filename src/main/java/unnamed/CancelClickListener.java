package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** The cancel button of a dialog: closes it (the notification-permission dialog tells its screen first). */
public final class CancelClickListener implements View.OnClickListener {
    public final DialogFragment dialog;

    public CancelClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog instanceof NotificationPermissionDialog
                && dialog.getActivity() instanceof app.dialog.NotificationPermissionDialog.Callback) {
            ((app.dialog.NotificationPermissionDialog.Callback) dialog.getActivity()).onCancel();
        }
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
