package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;

/**
 * Asks for notifications, which reminders need. openSettings: the system won't ask again, so the
 * button opens the app's notification settings (the screen checks again when the user is back);
 * otherwise the screen asks the system (onSkip).
 */
public class NotificationPermissionDialog extends AlertDialog {

    /** What the user chose. */
    public interface NotificationListener {
        void onCancel();

        void onConfirm();

        void onSkip();
    }

    /** The app's notification settings were opened and the answer is still to be seen. */
    private static boolean pending;

    private NotificationListener listener;

    public NotificationPermissionDialog(Activity activity, boolean openSettings) {
        super(activity);
        setTitle(R.string.notification_permission_title);
        setMessage(activity.getString(R.string.notification_permission_message));
        setButton(BUTTON_POSITIVE, activity.getString(openSettings ? R.string.go_to_settings : R.string.allow),
                (dialog, which) -> {
                    if (openSettings) {
                        pending = true;
                        openSettings(activity);
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    } else if (listener != null) {
                        listener.onSkip();
                    }
                });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (dialog, which) -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    public static boolean isPending() {
        return pending;
    }

    public static void resetPending() {
        pending = false;
    }

    private static void openSettings(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
