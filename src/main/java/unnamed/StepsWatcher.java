package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import stepcounter.pedometer.stepstracker.fragment.EditStepsDialogFragment;

/** Watches the steps field of the edit-steps sheet (kind 0): marks the sheet changed once the number differs from the one loaded. */
public final class StepsWatcher implements TextWatcher {
    public final EditStepsDialogFragment fragment;
    public final int kind;

    public StepsWatcher(EditStepsDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.getStepsInput() != fragment.getLastSteps()) {
            fragment.setChanged(true);
        }
    }
}
