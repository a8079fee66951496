/*
 * Value object describing a progress bar by its range alone, with the current value and the step
 * count fixed at 0. DEFAULT wraps a fresh ZeroFloatRange. Equality and hash depend only on the
 * range.
 */
package unnamed;

public final class ProgressRangeInfo {
    public static final ProgressRangeInfo DEFAULT = new ProgressRangeInfo(new ZeroFloatRange());

    public final ZeroFloatRange range;

    public ProgressRangeInfo(ZeroFloatRange range) {
        this.range = range;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressRangeInfo)) {
            return false;
        }
        ProgressRangeInfo obj = (ProgressRangeInfo) other;
        if (this.range.equals(obj.range)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode(0f) is 0, so this reduces to range.hashCode() * 31.
        return (this.range.hashCode()
                + (Float.hashCode(0f) * 31)) * 31;
    }

    @Override
    public final String toString() {
        // current and steps are printed as constants, matching their fixed role in equals and
        // hashCode.
        return "ProgressBarRangeInfo(current=0.0, range=" + this.range + ", steps=" + 0 + ')';
    }
}
