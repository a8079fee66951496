package unnamed;

import android.content.Context;

/** Whether the plan questions are offered on the way into the food scan. */
public final class FoodScanPlanUtils {
    private FoodScanPlanUtils() {
    }

    /** The plan is offered while no plan (goal record) was made. */
    public static boolean isPlanAvailable(Context context) {
        if (StepUtils.getBoolean(context, FoodScanPlanPrefs.KEY_PLAN_FLAG, false)) {
            return false;
        }
        return GoalRecordHelper.findLatestGoal(context) == null;
    }
}
