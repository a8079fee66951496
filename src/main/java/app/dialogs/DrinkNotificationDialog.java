package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;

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
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            }
            activity.startActivity(intent);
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
