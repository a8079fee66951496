package unnamed;

import android.os.Bundle;

/** The step-goal dialog: locked to the daily goal (true) or free (false). */
public final class StepGoalGuideDialogFactory {

    private StepGoalGuideDialogFactory() {
    }

    public static StepGoalGuideDialog create(String source, boolean locked) {
        StepGoalGuideDialog dialog = new StepGoalGuideDialog();
        Bundle args = new Bundle();
        args.putBoolean(StepGoalGuideDialog.ARG_KEY, locked);
        args.putString("from", source);
        dialog.setArguments(args);
        return dialog;
    }
}
