package app.backup;

/** What the achievement list's level card shows for one level. */
public class LevelCardState {
    private final int level;
    private final String title;
    private final String subtitle;
    private final float progress;
    private final String tag;
    // what the level's page of the header pager shows
    public int icon;
    public CharSequence state = "";
    public CharSequence name = "";
    public CharSequence description = "";

    public LevelCardState(int level, String title, String subtitle, float progress, String tag) {
        this.level = level;
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.tag = tag;
        this.name = title;
    }

    public static LevelCardState fromLevelCardData(LevelCardState data) {
        return data;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public float getProgress() {
        return progress;
    }

    public String getTag() {
        return tag;
    }
}
