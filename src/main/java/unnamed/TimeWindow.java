/*
 * Immutable value holding start and end times in milliseconds plus an inclusive flag. The
 * constructor sets them once and does not check that start precedes end.
 */
package unnamed;

public final class TimeWindow {

    public final long startMillis;
    public final long endMillis;
    public final boolean inclusive;

    public TimeWindow(long startMillis, long endMillis, boolean inclusive) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.inclusive = inclusive;
    }
}
