/*
 * Immutable path segment that holds one control point and passes 1 to OffsetBase; equality and
 * hashing use both coordinates.
 */
package unnamed;

public final class ReflectiveQuadSegment extends OffsetBase {

    public final float controlX;
    public final float controlY;

    public ReflectiveQuadSegment(float controlX, float controlY) {
        super(1);

        this.controlX = controlX;
        this.controlY = controlY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }


        if (!(o instanceof ReflectiveQuadSegment)) {
            return false;
        }

        ReflectiveQuadSegment that = (ReflectiveQuadSegment) o;

        Float this_controlX = controlX;
        float that_controlX = that.controlX;
        // Boxed Float.equals compares bit patterns, so NaN matches NaN and 0.0f differs from
        // -0.0f, which stays consistent with Float.hashCode in hashCode.
        if (!this_controlX.equals(that_controlX)) {
            return false;
        }

        Float this_controlY = controlY;
        float that_controlY = that.controlY;
        if (!this_controlY.equals(that_controlY)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {

        // Multiplying the x hash by 31 keeps swapped points such as (1, 2) and (2, 1) from hashing
        // alike as a rule.
        return Float.hashCode(controlX) * 31 + Float.hashCode(controlY);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ReflectiveQuadTo(x=").append(controlX).append(", y=");
        // The text begins with ReflectiveQuadTo rather than the class name, and
        // ErrorFactory.appendPair adds the y value and the closing parenthesis.
        return ErrorFactory.appendPair(builder, controlY, ')');
    }
}
