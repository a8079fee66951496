/*
 * Immutable command holding two float offset pairs and passing 2 to OffsetBase. equals and
 * toString cover all four fields, and hashCode combines them in the order dx1, dy1, dx2, dy2.
 */
package unnamed;

public final class RelativeCurveTo2 extends OffsetBase {
    public final float dx1;
    public final float dx2;
    public final float dy1;
    public final float dy2;

    public RelativeCurveTo2(float dx1, float dy1, float dx2, float dy2) {
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCurveTo2)) {
            return false;
        }
        RelativeCurveTo2 relativeCurveTo2 = (RelativeCurveTo2) obj;
        // Float.equals compares bit patterns, so NaN equals NaN, while 0.0f and -0.0f are not
        // equal.
        return Float.valueOf(this.dx1).equals(Float.valueOf(relativeCurveTo2.dx1)) && Float.valueOf(this.dy1).equals(Float.valueOf(relativeCurveTo2.dy1)) && Float.valueOf(this.dx2).equals(Float.valueOf(relativeCurveTo2.dx2)) && Float.valueOf(this.dy2).equals(Float.valueOf(relativeCurveTo2.dy2));
    }

    @Override
    public final int hashCode() {
        // The dx1 hash is multiplied by 31 before dy1 and dx2 are folded in, and the dy2 hash is
        // added last without a multiplier.
        int result = Float.hashCode(this.dx1) * 31;
        int withDy1 = CommonUtils3.hashFloat(this.dy1, result, 31);
        int withDx2 = CommonUtils3.hashFloat(this.dx2, withDy1, 31);
        return Float.hashCode(this.dy2) + withDx2;
    }

    @Override
    public final String toString() {
        // The closing ')' and the dy2 value are appended by ErrorFactory.finish, which returns the
        // finished text.
        StringBuilder sb = new StringBuilder("RelativeReflectiveCurveTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        return ErrorFactory.finish(sb, this.dy2, ')');
    }
}
