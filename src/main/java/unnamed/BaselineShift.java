/*
 * Immutable value that holds one float multiplier and bases equality, hashing and text on that
 * value alone.
 */
package unnamed;

public final class BaselineShift {
    public final float multiplier;

    public BaselineShift(float multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BaselineShift) {
            float otherMultiplier = ((BaselineShift) obj).multiplier;


            // Boxed Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f
            // differ, which matches Float.hashCode below.
            if (Float.valueOf(multiplier).equals(otherMultiplier)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(multiplier);
    }

    @Override
    public final String toString() {
        return "BaselineShift(multiplier=" + multiplier + ")";
    }
}
