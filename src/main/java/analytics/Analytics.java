package analytics;

/**
 * Counts of the user's taps and exits on the settings pages, kept for the analytics SDK, which
 * can't be had here and sends nothing.
 */
public final class Analytics {

    private static Analytics instance;

    private int clicks;
    private int exits;
    private int sent;

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public synchronized void trackClick() {
        clicks++;
    }

    public synchronized void handleClick() {
        clicks++;
    }

    public synchronized void recordExit() {
        exits++;
    }

    /** Hands the counts on (to nowhere) and starts again. */
    public synchronized void send() {
        sent += clicks + exits;
        clicks = 0;
        exits = 0;
    }
}
