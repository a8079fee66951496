package unnamed;

import java.util.Arrays;

/**
 * Percentage that the one-argument constructor checks against [0, 100]; the no-argument
 * constructor stores -1, which lies outside that range.
 */
public final class PercentValue {
    public final float percent;

    public PercentValue(float percent) {
        // Both ends are inclusive, and NaN fails both comparisons, so it is rejected too.
        AppUtils3.checkArgument("percent must be in the range of [0, 100]", percent >= 0.0f && percent <= 100.0f);
        this.percent = percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PercentValue)) {
            return false;
        }
        return this.percent == ((PercentValue) obj).percent;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array that holds the boxed percent.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }

    public PercentValue() {
        this.percent = -1.0f;
    }
}
