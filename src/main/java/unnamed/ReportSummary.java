package unnamed;

/** Goal summary of a week or month report: days in the range, days the goal was reached, longest streak. */
public final class ReportSummary {
    public final int totalDays;
    public final int reachedDays;
    public final int streakDays;
    /** Day key of the first day of the longest streak. */
    public final long streakStart;

    public ReportSummary(int totalDays, int reachedDays, int streakDays, long streakStart) {
        this.totalDays = totalDays;
        this.reachedDays = reachedDays;
        this.streakDays = streakDays;
        this.streakStart = streakStart;
    }
}
