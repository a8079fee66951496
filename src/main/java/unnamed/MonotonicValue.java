/*
 * Holds a value together with the sequence number that set it, and accepts a replacement only when
 * it wins in the chosen direction.
 */
package unnamed;

public final class MonotonicValue {
    public long sequence;
    public double value;

    /**
     * Sequence -1 marks that nothing has been accepted yet, so the first update always succeeds.
     */
    public MonotonicValue() {
        this.value = 0.0d;
        this.sequence = -1;
    }

    /**
     * With keepMax a larger value always wins. An equal value wins only if the stored sequence is
     * greater than seq, and anything wins while unset. Without keepMax the rules are the same, but
     * a smaller value wins. Example with value 5 and sequence 10 under keepMax: (5, 7) is
     * accepted, (5, 12) is rejected and (4, 1) is rejected.
     */
    public final boolean updateIfNewer(double newVal, long seq, boolean keepMax) {
        boolean result;
        if (keepMax) {
            boolean valueIsGreater = this.value < newVal;
            if (!valueIsGreater) {
                long currentSeq = this.sequence;
                if (currentSeq != -1 && (this.value != newVal || currentSeq <= seq)) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                result = true;
            }
        } else {
            boolean valueIsSmaller = this.value > newVal;
            if (!valueIsSmaller) {
                long currentSeq2 = this.sequence;
                if (currentSeq2 != -1 && (this.value != newVal || currentSeq2 <= seq)) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                result = true;
            }
        }

        // Value and sequence change together, and only when the update is accepted.
        if (result) {
            this.value = newVal;
            this.sequence = seq;
        }

        return result;
    }

    /** The name the chart data calls {@link #updateIfNewer} by. */
    public final boolean update(double newVal, long seq, boolean keepMax) {
        return updateIfNewer(newVal, seq, keepMax);
    }
}
