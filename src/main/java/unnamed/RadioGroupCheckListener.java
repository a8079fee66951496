/*
 * Handles check changes for radio groups on several screens, choosing the action by the mode given
 * at construction and casting the untyped target to the screen that mode expects. Mode 0 sends the
 * checked id to the debug achievement screen. Modes 2 and 3 turn the checked button into a unit
 * type, 0 for metric and 1 for anything else, on a fragment's view model. Mode 1 and any other
 * value return at once. A target of the wrong type for its mode fails with ClassCastException on
 * the first check change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.DebugAchievementActivity;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged. Only 0, 2 and 3 do any work.
     */
    public final int mode;
    /**
     * Must be a DebugAchievementActivity for mode 0, a HeightFragment for mode 2 and a
     * WeightPickerFragment for mode 3.
     */
    public final Object target;

    public RadioGroupCheckListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        Integer num;
        int i2;
        switch (this.mode) {
            case 0:
                // the debug screen lists the levels of the checked achievement type
                ((DebugAchievementActivity) this.target).onTypeChecked(i);
                return;
            case 1:
                // the target-weight page sets its unit from its own radio listener (TargetWeightFragment.setupUnitRadio)
                return;
            case 2:
                HeightFragment heightFragment = (HeightFragment) this.target;
                int i8 = HeightFragment.METRIC_UNIT;
                radioGroup.getClass();
                // Checking rb_metric leaves num null, so 0 is stored. Any other button id gives 1.
                if (i == R.id.rb_metric) {
                    num = null;
                } else {
                    num = 1;
                }
                int intValue = num != null ? num.intValue() : 0;
                RadioButton radioButton2 = (RadioButton) radioGroup.findViewById(i);
                // Stores only when this group holds a checked button with that id. After
                // clearCheck the id is -1, findViewById returns null for it, and the unit stays as
                // it was.
                if (radioButton2 != null && radioButton2.isChecked()) {
                    heightFragment.getViewModel().unitType.setValue(intValue);
                    return;
                }
                return;
            case 3:
                WeightPickerFragment weightPickerFragment = (WeightPickerFragment) this.target;
                int i9 = WeightPickerFragment.UNIT_METRIC;
                radioGroup.getClass();
                // Unlike the height branch, this one does not check the button's state. Any id
                // other than rb_metric, including -1 after clearCheck, stores 1.
                if (i == R.id.rb_metric) {
                    i2 = 0;
                } else {
                    i2 = 1;
                }
                weightPickerFragment.getViewModel().unitType.setValue(i2);
                return;
            default:
                // the step-goal guide sets its unit from its own radio listener (StepGoalGuideDialog.setupView)
                return;
        }
    }
}
