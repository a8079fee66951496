/*
 * Clock contract: current nanoseconds, conversion to local time, and precision.
 */
package unnamed;

public interface ClockSource extends ClockBase {
    long nowNanos();

    long toLocalTime(long value);

    int getPrecision();
}
