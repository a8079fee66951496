/*
 * Immutable record of ten values: a start and an end, each with a time, a Timeline, an index and a
 * MediaPeriodId, plus bufferedUs and durationUs, with value equality over all ten.
 */
package unnamed;

import java.util.Arrays;

public final class SessionState4 {
    public final long startTimeUs;
    public final Timeline startTrack;
    public final int startIndex;
    public final MediaPeriodId startCursor;
    public final long endTimeUs;
    public final Timeline endTrack;
    public final int endIndex;
    public final MediaPeriodId endCursor;
    public final long bufferedUs;
    public final long durationUs;

    public SessionState4(long startTimeUs, Timeline startTrack, int startIndex, MediaPeriodId startCursor, long endTimeUs, Timeline endTrack, int endIndex, MediaPeriodId endCursor, long bufferedUs, long durationUs) {
        this.startTimeUs = startTimeUs;
        this.startTrack = startTrack;
        this.startIndex = startIndex;
        this.startCursor = startCursor;
        this.endTimeUs = endTimeUs;
        this.endTrack = endTrack;
        this.endIndex = endIndex;
        this.endCursor = endCursor;
        this.bufferedUs = bufferedUs;
        this.durationUs = durationUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                Class objClazz = obj.getClass();
                Class ownClazz = SessionState4.class;
                // The classes must match exactly, so null or any other class returns false before
                // any field is read.
                if (ownClazz == objClazz) {
                    SessionState4 other = (SessionState4) obj;
                    // The six primitive fields are compared first, so a mismatch there skips the
                    // four ObjectChecks.areEqual calls on the reference fields.
                    if (this.startTimeUs == other.startTimeUs && this.startIndex == other.startIndex && this.endTimeUs == other.endTimeUs && this.endIndex == other.endIndex && this.bufferedUs == other.bufferedUs && this.durationUs == other.durationUs && ObjectChecks.areEqual(this.startTrack, other.startTrack) && ObjectChecks.areEqual(this.startCursor, other.startCursor) && ObjectChecks.areEqual(this.endTrack, other.endTrack) && ObjectChecks.areEqual(this.endCursor, other.endCursor)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Long l = this.startTimeUs;
        Integer i = this.startIndex;
        Long l2 = this.endTimeUs;
        Integer i2 = this.endIndex;
        Long l3 = this.bufferedUs;
        Long l4 = this.durationUs;
        // Arrays.hashCode starts at 1 and computes 31 * h + hash for each element in this order,
        // using 0 for a null element; the boxing only fills the Object array. Example: two
        // elements hashing to 5 and 7 would give 31 * (31 + 5) + 7 = 1123.
        Object[] values = new Object[]{l, this.startTrack, i, this.startCursor, l2, this.endTrack, i2, this.endCursor, l3, l4};
        return Arrays.hashCode(values);
    }
}
