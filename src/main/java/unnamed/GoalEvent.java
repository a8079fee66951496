package unnamed;

/**
 * An event of the running weight plan, shown once as a toast in the food diary: 1 the target weight was reached,
 * 3 the target weight was changed (a new plan started); {@code date} is its day key.
 */
public final class GoalEvent {
    public static final int TYPE_REACHED = 1;
    public static final int TYPE_CHANGED = 3;

    public final int type;
    public final long date;

    public GoalEvent(int type, long date) {
        this.type = type;
        this.date = date;
    }
}
