package app.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;
import unnamed.StepUtils;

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
                        StepUtils.openNotificationSettings(activity);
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
}
