package unnamed;

/** Preference keys of the goal the plan guide asked for. */
public final class GoalKeys {
    public static final String SELECTED_GOAL = PlanPrepareStore.KEY_GOAL_TYPE;

    private GoalKeys() {
    }
}
