package unnamed;

// What the week chart shows for the last seven days (filled by utils.StepUtils.refreshWeekChart).
public final class RefreshState {
    public int mode;
    public final CharSequence[] labels = new CharSequence[7];
    public final Integer[] values = {0, 0, 0, 0, 0, 0, 0};
    public final Float[] ratios = {0f, 0f, 0f, 0f, 0f, 0f, 0f};
    public long lastDateKey;
    public int lastSize;
    public int dirty;
    public int goal;
    public int goalCopy;
    public int count;
    public int effectMode;
    public int average;
}
