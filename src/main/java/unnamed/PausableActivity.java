package unnamed;

/**
 * A screen that handles its own early-leave accounting: ActivityLifecycleTracker does not time it
 * (no "left at once" report).
 */
public interface PausableActivity {
}
