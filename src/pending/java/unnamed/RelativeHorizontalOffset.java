/*
 * Value object for a relative horizontal move by dx, passing 3 to OffsetBase. equals and hashCode
 * both work on the float dx, so equal instances hash alike.
 */
package unnamed;

public final class RelativeHorizontalOffset extends OffsetBase {
    public final float dx;

    public RelativeHorizontalOffset(float f) {
        super(3);
        this.dx = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeHorizontalOffset)) {
            return false;
        }
        RelativeHorizontalOffset relativeHorizontalOffset = (RelativeHorizontalOffset) obj;
        // Float equality here treats NaN as equal to NaN, and 0.0f as different from -0.0f,
        // consistent with Float.hashCode below.
        if (Float.valueOf(this.dx).equals(relativeHorizontalOffset.dx)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dx);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeHorizontalTo(dx=");
        return ErrorFactory.appendAndClose(sb, this.dx, ')');
    }
}
