package unnamed;

import android.app.Activity;

import stepcounter.pedometer.stepstracker.activity.weight.WeightAchievementDialogActivity;

/**
 * Tells the user how a logged weight stands against the goal, on the weight milestone screen:
 * 0 goal set, 1 lower than before, 2 goal reached, 3 higher than before, 4 unchanged.
 */
public final class WeightNotifier {
    private WeightNotifier() {
    }

    /** Opens the milestone screen when show is true; answers whether it opened. */
    public static boolean showNotification(Activity activity, int type, boolean show) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return WeightAchievementDialogActivity.Companion.start(activity, type, !show);
    }
}
