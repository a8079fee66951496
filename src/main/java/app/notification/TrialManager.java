package app.notification;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The goal dialog that the main screen opens when it is started from the goal notification: while it is up, the
 * main screen neither switches back to the last tab nor shows its pending dialogs over it (MainActivity.onResume).
 * broadcastTrialChange marks it started and tells listeners.
 */
public final class TrialManager {
    public static final String ACTION_TRIAL_CHANGED = "stepcounter.pedometer.stepstracker.ACTION_TRIAL_CHANGED";
    /** The tag StepGoalDialog.showDialog shows the dialog under. */
    private static final String DIALOG_TAG = "StepGoalDialog";

    public static final Companion Companion = new Companion();

    private static volatile boolean active;

    private TrialManager() {
    }

    public static void broadcastTrialChange(Context context) {
        active = true;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_TRIAL_CHANGED));
    }

    public static final class Companion {
        private Companion() {
        }

        /** True while the goal dialog opened from the notification is still shown in this activity. */
        public boolean isTrialActive(Context context) {
            if (!active) {
                return false;
            }
            if (context instanceof FragmentActivity) {
                Fragment dialog = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
                active = dialog != null && dialog.isAdded();
            }
            return active;
        }
    }
}
