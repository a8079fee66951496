package z3;

/**
 * Page-event tracking of the help list. Events go to the analytics stand-in, which accepts and
 * sends nothing, so a tracked event only counts here.
 */
public final class Analytics {

    private static Analytics instance;

    private int trackedCount;

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public synchronized void track() {
        trackedCount++;
    }

    public synchronized int getTrackedCount() {
        return trackedCount;
    }
}
