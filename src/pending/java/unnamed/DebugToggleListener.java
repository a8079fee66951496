/*
 * Sends the changes of a checkable button to debug settings, with the target picked by the mode
 * passed at construction. Modes 0, 2 and 3 and the default case write static flags, and mode 1
 * sets DrinkWaterNotifier.initialized. Modes 4 through 7 store the checked state as an int setting
 * through StepUtils.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.service.DrinkWaterNotifier;

public final class DebugToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged. Values 0 to 7 have their own cases, and any other
     * value, such as 8 or -1, stores the step debug override.
     */
    public final int mode;

    public DebugToggleListener(int i) {
        this.mode = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                DebugStepConfigActivity.stepDebugEnabled = isChecked;
                return;
            case 1:
                // The getClass calls act as null checks: a null button or scheduler throws before
                // the flag changes.
                compoundButton.getClass();
                DrinkWaterNotifier.scheduler.getClass();
                DrinkWaterNotifier.initialized = isChecked;
                return;
            case 2:
                compoundButton.getClass();
                DebugFlags.debugMode = isChecked;
                return;
            case 3:
                compoundButton.getClass();
                DebugFlags.debugMode = isChecked;
                return;
            case 4: {
                Boolean override = DebugStepConfigActivity.stepDebugOverride;
                // The checked state is stored as 1 for on and 0 for off.
                StepUtils.intSetting(0, compoundButton.getContext(), isChecked ? 1 : 0, StringResolver.resolve("", ""));
                return;
            }
            case 5: {
                Boolean override = DebugStepConfigActivity.stepDebugOverride;
                StepUtils.intSetting(0, compoundButton.getContext(), isChecked ? 1 : 0, StringResolver.resolve("", ""));
                return;
            }
            case 6: {
                Boolean override = DebugStepConfigActivity.stepDebugOverride;
                StepUtils.intSetting(0, compoundButton.getContext(), isChecked ? 1 : 0, StringResolver.resolve("", ""));
                return;
            }
            case 7: {
                Boolean override = DebugStepConfigActivity.stepDebugOverride;
                StepUtils.intSetting(0, compoundButton.getContext(), isChecked ? 1 : 0, StringResolver.resolve("", ""));
                return;
            }
            default:
                // Boxed because the override field is a Boolean.
                DebugStepConfigActivity.stepDebugOverride = Boolean.valueOf(isChecked);
                return;
        }
    }
}
