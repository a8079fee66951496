/*
 * Immutable pair of non-negative long offsets with value equality; the constructor checks each
 * offset through CommonUtils2.ensureTrueOrStop, and EMPTY is the shared range from 0 to 0.
 */
package unnamed;

public final class ByteRange {
    public static final ByteRange EMPTY;
    public final long start;
    public final long end;

    static {
        ByteRange empty = new ByteRange(/* start= */ 0L, /* end= */ 0L);
        new ByteRange(/* start= */ Long.MAX_VALUE, /* end= */ Long.MAX_VALUE);
        new ByteRange(/* start= */ Long.MAX_VALUE, /* end= */ 0L);
        new ByteRange(/* start= */ 0L, /* end= */ Long.MAX_VALUE);
        EMPTY = empty;
    }

    /**
     * Only the sign of each offset is checked, so start may be greater than end.
     */
    public ByteRange(long start, long end) {
        CommonUtils2.ensureTrueOrStop(start >= 0L);
        CommonUtils2.ensureTrueOrStop(end >= 0L);
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ByteRange.class != obj.getClass()) {
            return false;
        }
        ByteRange other = (ByteRange) obj;
        return (start == other.start) && (end == other.end);
    }

    @Override
    public final int hashCode() {
        // Uses the low 32 bits of each offset: start 2 and end 5 give 2*31+5 = 67.
        return (int) start * 31 + (int) end;
    }
}
