/*
 * Extends pt6 with one mutable long timestamp, zero until set.
 */
package unnamed;

public final class TimestampState extends pt6 {
    public long timestamp;
}
