package unnamed;

/**
 * A screen waiting in the activity tracker's list (ActivityTracker.state.state) for the next screen to be created:
 * its target is told whether an overlay screen (a guide or an unlock page) came on top of it.
 */
public final class ActivityEntry {
    public final Target target;

    public ActivityEntry(Target target) {
        this.target = target;
    }

    public static final class Target {
        public boolean overlayOnTop;
    }
}
