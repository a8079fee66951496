/*
 * Immutable duration held in milliseconds, with microsecond and whole-second values derived from
 * it; equality, hashing and text depend on ms alone.
 */
package unnamed;

public final class TimeSpan {

    public static final TimeSpanCompanion Companion = new TimeSpanCompanion();
    public final long ms;
    public final long us;
    public final long s;

    /**
     * Deserialization path: bit 1 of seen0 marks ms as present and is required, otherwise a
     * missing-field exception is thrown. Bits 2 and 4 mark us and s, which default to ms × 1000
     * and ms / 1000 when absent. Example: ms 2500 alone gives us 2,500,000 and s 2. Integer
     * division truncates toward zero, so ms −1500 gives s −1.
     */
    public TimeSpan(int seen0, long ms, long us, long s) {
        if (1 != (seen0 & 1)) {
            SerializationErrors.throwMissingFieldException(seen0, 1, TimeSpanSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.ms = ms;
        if ((seen0 & 2) == 0) {
            this.us = ms * 1000;
        } else {
            this.us = us;
        }
        if ((seen0 & 4) == 0) {
            this.s = ms / 1000;
        } else {
            this.s = s;
        }
    }

    public TimeSpan(long ms) {
        this.ms = ms;
        this.us = ms * 1000;
        this.s = ms / 1000;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeSpan)) {
            return false;
        }
        TimeSpan span = (TimeSpan) other;
        return this.ms == span.ms;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.ms);
    }

    @Override
    public final String toString() {
        // Produces text such as Time(ms=2500).
        return StringFormatUtils.appendValueAndClose(new StringBuilder("Time(ms="), this.ms, ')');
    }
}
