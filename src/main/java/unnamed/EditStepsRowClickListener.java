package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.Calendar;

import stepcounter.pedometer.stepstracker.fragment.EditStepsDialogFragment;

/**
 * The date (kind 0) and hour (kind 1) rows of the edit-steps sheet: open the date or hour picker, which answer
 * through the sheet's onActivityResult (request codes 256 and 257).
 */
public final class EditStepsRowClickListener implements View.OnClickListener {
    public final EditStepsDialogFragment fragment;
    public final int kind;

    public EditStepsRowClickListener(EditStepsDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof HostActivity)) return;
        HostActivity host = (HostActivity) activity;
        if (kind == 0) {
            new SelectDateDialogFragment().showDatePicker(host, fragment.getSelectedTime(), fragment, 256);
            return;
        }
        String[] labels = fragment.getHourLabels();
        // today offers the hours up to the current one
        if (EditStepsDialogFragment.Companion.daysBetween(fragment.getSelectedTime(), System.currentTimeMillis()) == 0) {
            labels = Arrays.copyOfRange(labels, 0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1);
        }
        new EditStepsTimeDialog().initArguments(host, host.getString(2131887669), labels, fragment.getSelectedHour(), fragment, 257);
    }
}
