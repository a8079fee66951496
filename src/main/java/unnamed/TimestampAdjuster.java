/*
 * Shifts sample timestamps so the first adjusted sample lands on a chosen start time, and unwraps
 * 33-bit timestamps before shifting them. reset stores the start and clears the offset; the first
 * adjustSampleTimestamp call then derives the offset from that sample, and every later call adds
 * the same offset. adjustTsTimestamp picks the wrap nearest the last sample and passes the result,
 * converted by 1000000/90000, into adjustSampleTimestamp. All methods synchronize on the instance,
 * so the offset is set once per reset even across threads.
 */
package unnamed;

public final class TimestampAdjuster {
    public long firstSampleTimestampUs;
    public long timestampOffsetUs;
    public long lastSampleTimestampUs;

    public final ThreadLocal<Long> threadLocalValue = new ThreadLocal<>();

    public TimestampAdjuster(long firstSampleTimestampUs) {
        reset(firstSampleTimestampUs);
    }

    /**
     * Gives -9223372036854775807 when the stored start is Long.MAX_VALUE or one less, otherwise
     * the stored start.
     */
    public synchronized long getFirstSampleTimestampUs() {
        if (this.firstSampleTimestampUs != 9223372036854775806L && this.firstSampleTimestampUs != 9223372036854775807L) {
            return this.firstSampleTimestampUs;
        }
        return -9223372036854775807L;
    }

    public synchronized void reset(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        // A start of Long.MAX_VALUE sets offset 0 so timestamps pass through unchanged; any other
        // start leaves the offset at -9223372036854775807, which adjustSampleTimestamp treats as
        // not yet computed.
        this.timestampOffsetUs = firstSampleTimestampUs == 9223372036854775807L ? 0L : -9223372036854775807L;
        this.lastSampleTimestampUs = -9223372036854775807L;
    }

    public synchronized long adjustSampleTimestamp(long timeUs) {
        // An input of -9223372036854775807 is returned unshifted and changes neither the offset
        // nor the last sample.
        if (timeUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (this.timestampOffsetUs == -9223372036854775807L) {
            long firstSample = this.firstSampleTimestampUs;
            if (firstSample == 9223372036854775806L) {
                // The first sample timestamp is supplied per thread.
                Long threadValue = threadLocalValue.get();
                // getClass throws NullPointerException when this thread has set no value, so a
                // start of Long.MAX_VALUE - 1 needs threadLocalValue set first.
                threadValue.getClass();
                firstSample = threadValue.longValue();
            }
            // Example: start 0 and first sample 5000000 give offset -5000000, so that sample maps
            // to 0 and a later 5040000 maps to 40000.
            this.timestampOffsetUs = firstSample - timeUs;
            notifyAll();
        }
        this.lastSampleTimestampUs = timeUs;
        return timeUs + this.timestampOffsetUs;
    }

    public synchronized long adjustTsTimestamp(long tsTimestamp) {
        if (tsTimestamp == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long lastSample = this.lastSampleTimestampUs;
        if (lastSample != -9223372036854775807L) {
            // Pick the 33-bit wraparound of the timestamp closest to the last sample.
            long lastTs = lastSample * 90000L / 1000000L;
            // Example: last sample 1000000 gives lastTs 90000 and wrapCount 0; input 100000 stays
            // 100000 since the candidate one wrap lower is far away, then converts to 1111111.
            long wrapCount = (4294967296L + lastTs) / 8589934592L;
            long previousCandidate = (wrapCount - 1L) * 8589934592L + tsTimestamp;
            tsTimestamp = wrapCount * 8589934592L + tsTimestamp;
            if (Math.abs(previousCandidate - lastTs) < Math.abs(tsTimestamp - lastTs)) {
                tsTimestamp = previousCandidate;
            }
        }
        return adjustSampleTimestamp(tsTimestamp * 1000000L / 90000L);
    }
}
