/*
 * Routes a checked-state change to one of three actions, chosen by the kind code given at
 * construction and cast from the stored target. Kind 0 refreshes a debug fragment's combo result
 * UI. Kind 1 records the new checked state in the task registry under the pair's first element.
 * Any other kind shows or hides the step-length activity's length group to follow the box.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.constraintlayout.widget.Group;

import stepcounter.pedometer.stepstracker.StepLengthSetActy;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.kind;
        Object target = this.target;
        // A target whose type does not match the kind fails here with ClassCastException at the
        // cast.
        switch (i) {
            case 0:
                DebugExperimentFragment fragment = (DebugExperimentFragment) target;
                compoundButton.getClass();
                fragment.updateComboResultUi();
                return;
            case 1:
                Pair2 pair = (Pair2) target;
                compoundButton.getClass();
                TaskSelection.taskRegistry.put(pair.first, isChecked);
                return;
            default:
                Group group = ((StepLengthSetActy) target).lengthGroup;
                if (isChecked) {
                    // 0 and 4 match the platform's visible and invisible view constants, so an
                    // unchecked box hides the group but keeps its layout space.
                    ViewVisibility.setGroupVisibility(group, 0);
                    return;
                } else {
                    ViewVisibility.setGroupVisibility(group, 4);
                    return;
                }
        }
    }
}
