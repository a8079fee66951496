package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The confirm button of a dialog. Repeat days: the chosen days go to the screen that asked
 * (RepeatDaysDialog.OnDaysSelectedListener). Notification permission: the system's notification
 * settings of the app open. Then the dialog closes.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final DialogFragment dialog;
    public final Object extra;

    public ConfirmClickListener(DialogFragment dialog) {
        this(dialog, null);
    }

    public ConfirmClickListener(DialogFragment dialog, Object extra) {
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = dialog.getActivity();
        if (dialog instanceof RepeatDaysDialog) {
            int mask = ((RepeatDaysDialog) dialog).getSelectedDaysMask();
            if (activity instanceof RepeatDaysDialog.OnDaysSelectedListener) {
                ((RepeatDaysDialog.OnDaysSelectedListener) activity).onDaysSelected(mask);
            }
        } else if (dialog instanceof BpStandardSelectDialog && extra instanceof Context) {
            ((BpStandardSelectDialog) dialog).confirmSelection((Context) extra);
        } else if (dialog instanceof NotificationPermissionDialog && activity != null) {
            if (activity instanceof app.dialog.NotificationPermissionDialog.Callback) {
                ((app.dialog.NotificationPermissionDialog.Callback) activity).onConfirm();
            } else {
                StepUtils.openNotificationSettings(activity);
            }
        }
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
