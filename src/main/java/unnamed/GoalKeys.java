package unnamed;

/** Preference keys of the goal the plan guide asked for. */
public final class GoalKeys {
    public static final String SELECTED_GOAL = "plan_selected_goal";

    private GoalKeys() {
    }
}
