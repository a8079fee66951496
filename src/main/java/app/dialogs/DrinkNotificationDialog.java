package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;
import unnamed.StepUtils;

/**
 * Asks to switch on notifications for the drink-water reminders (before Android 13, where there is no runtime
 * permission): the positive button opens the app's notification settings.
 */
public class DrinkNotificationDialog extends AlertDialog {
    private static boolean notified;

    public interface OnDrinkDialogListener {
        void onDismissed();

        void onConfirmed();

        void onNotificationRequested();
    }

    private OnDrinkDialogListener listener;
    private boolean confirmed;

    public DrinkNotificationDialog(Activity activity, boolean fromReminder) {
        super(activity);
        setTitle(R.string.drink_notify_title);
        setMessage(activity.getString(R.string.drink_notify_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.drink_notify_turn_on), (d, w) -> {
            confirmed = true;
            notified = true;
            StepUtils.openNotificationSettings(activity);
            if (listener != null) {
                listener.onNotificationRequested();
                listener.onConfirmed();
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.later), (d, w) -> dismiss());
        setOnDismissListener((DialogInterface d) -> {
            if (listener != null && !confirmed) {
                listener.onDismissed();
            }
        });
    }

    public void setListener(OnDrinkDialogListener listener) {
        this.listener = listener;
    }

    /** Forgets that the user was sent to the notification settings. */
    public static void resetNotified() {
        notified = false;
    }
}
