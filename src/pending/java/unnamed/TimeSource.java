/*
 * Returns ClockState.elapsedNanos as the elapsed time, read without taking any lock.
 */
package unnamed;

public final class TimeSource implements ElapsedTimeProvider {

    public TimeSource() {}

    @Override
    public final long getElapsedTime() {
        int seq = ClockState.sequence;
        return ClockState.elapsedNanos;
    }
}
