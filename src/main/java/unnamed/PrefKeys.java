package unnamed;

import android.content.Context;

/** Preference keys of the plan guide's answers and of the weight backup. */
public final class PrefKeys {
    public static final PrefKeys instance = new PrefKeys();

    public static final String ACTIVITY_LEVEL = PlanPrepareStore.KEY_STEPS_TARGET;
    public static final String GOAL_SPEED_LEVEL = PlanPrepareStore.KEY_GOAL_SPEED;
    /** Whether the weight records were copied to the backup. */
    public static final String weightKey = "weight_records_copied";

    private PrefKeys() {
    }

    /** The weight a plan starts from: the profile weight, in the user's unit. */
    public static float getStartWeight(Context context) {
        return StepUtils.getWeightClamped(context);
    }
}
