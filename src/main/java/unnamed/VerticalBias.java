/*
 * Value holder for a single vertical bias float, with equality, hashing and text form all taken
 * from that float.
 */
package unnamed;

public final class VerticalBias {
    public final float bias;

    public VerticalBias(float f) {
        this.bias = f;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VerticalBias)) {
            return false;
        }
        VerticalBias other = (VerticalBias) object;
        // Float.equals compares bit patterns, unlike ==: NaN equals NaN, while 0.0f and -0.0f
        // differ. This keeps equals consistent with Float.hashCode below.
        if (!Float.valueOf(this.bias).equals(other.bias)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return ErrorFactory.appendAndClose(new StringBuilder("Vertical(bias="), this.bias, ')');
    }
}
