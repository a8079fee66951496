package unnamed;

import android.content.Context;

/**
 * Where the plan guide keeps its answers between visits: the page reached, the answers (a
 * SEPARATOR-joined snapshot, see PlanInputSnapshot) and the profile they were given for.
 */
public final class PlanPrepareStore {
    public static final PlanPrepareStore INSTANCE = new PlanPrepareStore();

    public static final String SEPARATOR = ",";
    public static final String KEY_STEP_INDEX = "plan_prepare_step_index";
    public static final String KEY_SNAPSHOT = "plan_prepare_snapshot";
    public static final String KEY_SIGNATURE = "plan_prepare_signature";
    public static final String KEY_TIMESTAMP = "plan_prepare_timestamp";
    public static final String KEY_PENDING_PLAN = "plan_prepare_pending_plan";
    public static final String KEY_GOAL_TYPE = "plan_prepare_goal_type";
    public static final String KEY_STEPS_TARGET = "plan_prepare_steps_target";
    public static final String KEY_DIET_PREFERENCE = "plan_prepare_diet_preference";
    public static final String KEY_GOAL_SPEED = "plan_prepare_goal_speed";

    private PlanPrepareStore() {
    }

    /** The profile the saved answers belong to: gender, age, height, weight and unit. */
    public static String currentSignature(Context context) {
        return StepUtils.getGender(context) + SEPARATOR + StepUtils.getAge(context) + SEPARATOR
                + StepUtils.getHeight(context) + SEPARATOR + StepUtils.getWeightClamped(context) + SEPARATOR
                + StepUtils.getUnitType(context);
    }

    /** Records when the guide was last opened. */
    public static void update(Context context) {
        StepUtils.putLong2(context, KEY_TIMESTAMP, System.currentTimeMillis());
    }
}
