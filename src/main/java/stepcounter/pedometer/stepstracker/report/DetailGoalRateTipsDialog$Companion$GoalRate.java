package stepcounter.pedometer.stepstracker.report;

import stepcounter.pedometer.stepstracker.R;

/**
 * How well the goal was kept in a report range (the share of goal days), with the label and badge shown for
 * it. The name is the one the report code refers to (the level list of the goal-rate tips).
 */
public enum DetailGoalRateTipsDialog$Companion$GoalRate {
    EXCELLENT(R.string.goal_rate_excellent, R.drawable.shape_goal_rate_excellent),
    GOOD(R.string.goal_rate_good, R.drawable.shape_goal_rate_good),
    FAIR(R.string.goal_rate_fair, R.drawable.shape_goal_rate_fair),
    POOR(R.string.goal_rate_poor, R.drawable.shape_goal_rate_poor),
    NONE(0, 0);

    private final int labelRes;
    private final int backgroundRes;

    DetailGoalRateTipsDialog$Companion$GoalRate(int labelRes, int backgroundRes) {
        this.labelRes = labelRes;
        this.backgroundRes = backgroundRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }
}
