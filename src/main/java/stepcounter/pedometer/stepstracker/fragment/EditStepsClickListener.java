/*
 * Click listener that passes every click to EditStepsDialogFragment.launchEditStep with the dialog
 * fragment given at construction; the clicked view is ignored.
 */
package stepcounter.pedometer.stepstracker.fragment;

import android.view.View;


public final class EditStepsClickListener implements View.OnClickListener {

    public final EditStepsDialogFragment fragment;
    public EditStepsClickListener(final EditStepsDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String tag = EditStepsDialogFragment.TAG;
        EditStepsDialogFragment.launchEditStep(this.fragment);
    }
}
