package unnamed;

/** The main screen's achievement state: how many achievements have been earned. */
public final class AchievementInfo {
    public final int count;

    public AchievementInfo(int count) {
        this.count = count;
    }
}
