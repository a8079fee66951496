/*
 * Supplier that computes one of three values for a StepGoalGuideDialog, chosen by index. Index 0
 * reads a boolean argument. Index 1 reads a string argument and falls back to a resolved string.
 * Any other index derives a number from the step goal.
 */
package unnamed;

import android.os.BaseBundle;

public final class SettingsValueLoader implements Supplier2 {
    public final int index;
    public final StepGoalGuideDialog owner;

    public SettingsValueLoader(StepGoalGuideDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        // owner is used through its BaseDialogFragment type to reach arguments and requireContext.
        BaseDialogFragment owner = this.owner;
        switch (index) {
            case 0:
                {
                    StepGoalGuideCompanion companion = StepGoalGuideDialog.Companion;
                    BaseBundle arguments = owner.arguments;
                    // Missing arguments and a missing key both give false. The result is boxed to
                    // a Boolean.
                    return arguments != null ? arguments.getBoolean(StepGoalGuideDialog.KEY_SUPPORTS_SUCCESS_STATE, false) : false;
                }
            case 1:
                {
                    StepGoalGuideCompanion companion = StepGoalGuideDialog.Companion;
                    BaseBundle arguments = owner.arguments;
                    String value;
                    if (arguments != null) {
                        value = arguments.getString(StepGoalGuideDialog.KEY_GUIDE_ANCHOR);
                        if (value != null) {
                            return value;
                        }
                    }
                    // Reached when the arguments are null or hold no anchor string.
                    value = StringResolver.resolve("", "");
                    return value;
                }
            default:
                {
                    StepGoalGuideCompanion companion = StepGoalGuideDialog.Companion;
                    // For example, a goal of 6000 gives 6000 / 500 - 1 = 11, and a goal of 500
                    // gives 0.
                    return StepUtils.getGoal(owner.requireContext()) / 500 - 1;
                }
        }
    }
}
