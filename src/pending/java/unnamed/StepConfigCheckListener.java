/*
 * Reacts to any change in the watched radio group of DebugStepConfigActivity by applying a step
 * configuration, but only while the activity's custom config box is checked. The first checked
 * preset button, tested from 1 to 6, picks the config string. With none checked, an empty string
 * is passed, and SessionEncoder.applyConfig receives it along with the radio group's context.
 */
package unnamed;

import android.content.Context;
import android.widget.RadioGroup;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;

public final class StepConfigCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final DebugStepConfigActivity activity;

    public StepConfigCheckListener(DebugStepConfigActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        DebugStepConfigActivity activity = this.activity;
        if (activity.customConfigCheck.isChecked()) {
            String config = activity.presetButton1.isChecked() ? StringResolver.resolve("", "")
                    : activity.presetButton2.isChecked() ? StringResolver.resolve("", "")
                    : activity.presetButton3.isChecked() ? StringResolver.resolve("", "")
                    : activity.presetButton4.isChecked() ? StringResolver.resolve("", "")
                    : activity.presetButton5.isChecked() ? StringResolver.resolve("", "")
                    : activity.presetButton6.isChecked() ? StringResolver.resolve("", "") : "";
            SessionEncoder sessionEncoder = SessionEncoderHolder.INSTANCE;
            Context context = radioGroup.getContext();
            SessionEncoder.applyConfig(context, config);
        }
    }
}
