/*
 * Immutable pair of a time in microseconds and a position, with value equality; ZERO is a shared
 * instance holding zeros.
 */
package unnamed;

public final class TimePosition {
    public static final TimePosition ZERO = new TimePosition(0, 0);
    public final long timeUs;
    public final long position;

    public TimePosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    public boolean equals(Object obj) {
        return this == obj || (obj != null && TimePosition.class == obj.getClass() && this.timeUs == ((TimePosition) obj).timeUs && this.position == ((TimePosition) obj).position);
    }

    public int hashCode() {
        // Each long is cut to its low 32 bits, so values that differ only above bit 31 share a
        // hash while still comparing unequal.
        return (31 * ((int) this.timeUs)) + ((int) this.position);
    }

    public String toString() {
        return Helpers.appendAndClose(new StringBuilder("[timeUs=").append(this.timeUs).append(", position="), this.position, "]");
    }
}
