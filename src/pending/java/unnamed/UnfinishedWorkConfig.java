/*
 * Holds a log tag and an interval of 3,600,000 ms, which is one hour.
 */
package unnamed;

public abstract class UnfinishedWorkConfig {
    public static final String TAG = MultiTypeConverter.makeTag("UnfinishedWorkListener");
    public static final long INTERVAL_MS;

    static {
        INTERVAL_MS = 3600000L;
    }
}
