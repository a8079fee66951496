package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.DebugAchievementActivity;

/**
 * One listener serves several screens. mode picks the target type, and target must be that class
 * or the cast throws.
 */
public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public RadioGroupCheckListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        Integer num;
        int i2;
        int i3;
        boolean z;
        switch (this.mode) {
            case 0:
                // the debug screen lists the levels of the checked achievement type
                ((DebugAchievementActivity) this.target).onTypeChecked(i);
                return;
            case 1:
                TargetWeightFragment targetWeightFragment = (TargetWeightFragment) this.target;
                int i7 = TargetWeightFragment.DEFAULT_UNIT;
                radioGroup.getClass();
                // kg maps to 0. Any other id maps to 1, including -1, which RadioGroup passes when
                // the selection is cleared.
                if (i == R.id.rb_kg) {
                    i3 = 0;
                } else {
                    i3 = 1;
                }
                Integer num2 = (Integer) targetWeightFragment.getViewModel().weightUnit.getValue();
                // An unset unit counts as 0.
                if (num2 == null) {
                    num2 = 0;
                }
                // Only a real change updates the model and redraws, so reselecting the current
                // unit does nothing.
                if (i3 != num2.intValue()) {
                    targetWeightFragment.getViewModel().weightUnit.setValue(i3);
                    targetWeightFragment.updateUnitTypeface();
                    targetWeightFragment.updatePickersFromWeight();
                    return;
                }
                return;
            case 2:
                HeightFragment heightFragment = (HeightFragment) this.target;
                int i8 = HeightFragment.METRIC_UNIT;
                radioGroup.getClass();
                if (i == R.id.rb_metric) {
                    num = null;
                } else {
                    num = 1;
                }
                // Metric gives 0 and anything else gives 1.
                int intValue = num != null ? num.intValue() : 0;
                RadioButton radioButton2 = (RadioButton) radioGroup.findViewById(i);
                // The model changes only if unitGroup exists and holds a checked button with this
                // id.
                if (radioButton2 != null && radioButton2.isChecked()) {
                    heightFragment.getViewModel().unitType.setValue(intValue);
                    return;
                }
                return;
            case 3:
                WeightPickerFragment weightPickerFragment = (WeightPickerFragment) this.target;
                int i9 = WeightPickerFragment.UNIT_METRIC;
                radioGroup.getClass();
                if (i == R.id.rb_metric) {
                    i2 = 0;
                } else {
                    i2 = 1;
                }
                // Set without comparing to the current value, so observers fire even if the unit
                // did not change.
                weightPickerFragment.getViewModel().unitType.setValue(i2);
                return;
            default:
                StepGoalGuideDialog stepGoalGuideDialog = (StepGoalGuideDialog) this.target;
                TypedDispatcher2 typedDispatcher2 = StepGoalGuideDialog.instanceHolder;
                radioGroup.getClass();
                if (i == R.id.rb_metric) {
                    z = true;
                } else {
                    z = false;
                }
                // Metric gives unitMode 0 and anything else gives 1. Typefaces and distance are
                // refreshed after the mode is set.
                stepGoalGuideDialog.unitMode = !z ? 1 : 0;
                stepGoalGuideDialog.updateUnitTypefaces();
                stepGoalGuideDialog.updateDistance();
                return;
        }
    }
}
