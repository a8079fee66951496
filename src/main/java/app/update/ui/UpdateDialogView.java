package app.update.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;
import update.UpdateDialogListener;
import update.UpdateListener;

/**
 * The dialog that offers a newer version of the app: the host hears the user's answer (UpdateListener) and
 * the dialog's state (UpdateDialogListener).
 */
public class UpdateDialogView extends AlertDialog {

    public UpdateDialogView(Activity activity, UpdateListener listener, UpdateDialogListener stateListener) {
        super(activity);
        setTitle(R.string.update_title);
        setMessage(activity.getString(R.string.update_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.update_now), (d, w) -> listener.onUpdateAccepted(this));
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.later), (d, w) -> listener.onUpdateDeclined(this));
        setOnCancelListener(d -> listener.onUpdateDismissed(this));
        setOnShowListener(d -> stateListener.onUpdateStatus(this));
        setOnDismissListener(d -> stateListener.onUpdateDialogClosed(this));
    }
}
