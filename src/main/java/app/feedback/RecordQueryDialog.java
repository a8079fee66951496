package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;
import stepcounter.pedometer.stepstracker.R;

/**
 * Asks, once a few days were recorded, whether the steps are counted right; "no" opens the instructions on
 * counting accurately. The answer is kept so the question is not asked again.
 */
public class RecordQueryDialog extends DialogFragment {
    public static final String tag = "RecordQueryDialog";
    private static final String PREFS = "record_query";

    public void show(FragmentActivity activity, String source) {
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    public void dismissIfShowing() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    private void answer(boolean accurate) {
        Context context = requireContext();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("answered", true)
                .putBoolean("accurate", accurate).apply();
        if (!accurate) {
            InstructionsListActivity.start(requireActivity(), true, 0);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.record_query_title)
                .setPositiveButton(R.string.record_query_yes, (d, w) -> answer(true))
                .setNegativeButton(R.string.record_query_no, (d, w) -> answer(false))
                .create();
    }
}
