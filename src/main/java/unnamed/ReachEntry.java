package unnamed;

/** An achievement level reached: when, and the badge that shows it (settings' recent-achievements row). */
public final class ReachEntry {
    public long time;
    public int badge;
}
