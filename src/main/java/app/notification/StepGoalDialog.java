package app.notification;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.support.StepUtils;
import stepcounter.pedometer.stepstracker.R;

/** Congratulates on reaching today's step goal (opened from the goal notification). */
public class StepGoalDialog extends DialogFragment {
    public static final Factory factory = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public StepGoalDialog newInstance(boolean fromNotification) {
            StepGoalDialog dialog = new StepGoalDialog();
            Bundle args = new Bundle();
            args.putBoolean("from_notification", fromNotification);
            dialog.setArguments(args);
            return dialog;
        }
    }

    public void showDialog(FragmentManager manager) {
        if (!manager.isStateSaved()) {
            show(manager, "StepGoalDialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int goal = StepUtils.getGoal(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.goal_reached_title)
                .setMessage(getString(R.string.goal_reached_message, goal))
                .setPositiveButton(R.string.got_it, null)
                .create();
    }
}
