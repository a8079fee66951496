package unnamed;

import stepcounter.pedometer.stepstracker.model.StepInfo;

// Running goal-streak counters while a report range is scanned day by day.
public final class WeekStreakStats {
    public int goalDays;
    public int currentStreak;
    public int maxStreak;
    public long maxStreakDate;
    public StepInfo lastGoalInfo;
}
