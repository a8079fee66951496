package stepcounter.pedometer.stepstracker.achievements;

/** Whether an achievement dialog shows over the main screen now. */
public final class AchievementState {
    public static boolean dialogShowing;

    private AchievementState() {
    }
}
