package app.backup;

/**
 * The current week of the goal streak, as the extra-combo screen draws it: the index of today in the week,
 * each day's share of the step goal, the day names, and the goal days counted beyond the week.
 */
public class StepSummary {
    /** Index of today in the week (0 = first day of the week). */
    public int distance;
    /** Share of the step goal of each day of the week (1 = reached). */
    public Float[] weights = new Float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f};
    /** Short names of the days of the week, first day first. */
    public CharSequence[] labels = new CharSequence[]{"", "", "", "", "", "", ""};
    /** Goal days in a row before the first day of the week. */
    public int speed;
}
