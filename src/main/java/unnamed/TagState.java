/*
 * An immutable value that pairs a payload with an index, depth, priority and time, where -1 marks
 * a field as unset. The shorter constructors fill index, depth and priority with -1 (and time with
 * -1 when it is not given), and isValid checks only the index. The payload must be non-null,
 * because equals, hashCode and withPayload all call methods on it.
 */
package unnamed;

public final class TagState {
    public final Object payload;
    public final int index;
    public final int depth;
    public final long timeMillis;
    public final int priority;

    public TagState(Object payload, long timeMillis) {
        this(-1, -1, -1, timeMillis, payload);
    }

    public TagState(Object payload) {
        this(payload, -1L);
    }

    public TagState(int index, int depth, int priority, long timeMillis, Object payload) {
        this.payload = payload;
        this.index = index;
        this.depth = depth;
        this.timeMillis = timeMillis;
        this.priority = priority;
    }

    public TagState(Object payload, long timeMillis, int priority) {
        this(-1, -1, priority, timeMillis, payload);
    }

    /**
     * Returns the same instance when the new payload is equal to the current one, so callers can
     * use a reference comparison to see whether anything changed.
     */
    public TagState withPayload(Object newPayload) {
        if (payload.equals(newPayload)) {
            return this;
        }
        return new TagState(index, depth, priority, timeMillis, newPayload);
    }

    public boolean isValid() {
        return index != -1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagState)) {
            return false;
        }
        TagState te = (TagState) other;
        return payload.equals(te.payload) && index == te.index && depth == te.depth && timeMillis == te.timeMillis && priority == te.priority;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + payload.hashCode();
        result = 31 * result + index;
        result = 31 * result + depth;
        // The cast keeps only the low 32 bits of the time, so two times that differ only in their
        // high bits hash the same.
        result = 31 * result + (int) timeMillis;
        result = 31 * result + priority;
        return result;
    }
}
