package app.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;

/**
 * Asks for the notification permission (Android 13 on). On accept the host asks the system for it
 * (or, before Android 13, where there is none to ask, goes on with its own checks); declining keeps the app without it.
 */
public class SignInDialog extends AlertDialog {
    private static boolean shown;

    public interface Listener {
        void onAccept();

        void onDecline();

        void onPermissionRequest();
    }

    private Listener listener;

    public SignInDialog(Activity activity, boolean legacySystem, boolean cancelable) {
        super(activity);
        setTitle(R.string.notification_permission_title);
        setMessage(activity.getString(R.string.notification_permission_message));
        setCancelable(cancelable);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.allow), (d, w) -> {
            shown = true;
            if (listener != null) {
                if (legacySystem) {
                    listener.onAccept();
                } else {
                    listener.onPermissionRequest();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.later), (d, w) -> {
            shown = true;
            if (listener != null) {
                listener.onDecline();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Lets the dialog show again in this session. */
    public static void resetState() {
        shown = false;
    }
}
