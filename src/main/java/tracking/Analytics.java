package tracking;

/**
 * The analytics session of the tracking code. The analytics SDK can't be had here: like its stand-in
 * this keeps nothing and sends nothing.
 */
public final class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** Sends the events queued so far (none are kept). */
    public void flush() {
    }
}
