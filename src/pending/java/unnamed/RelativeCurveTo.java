/*
 * Holds three (dx, dy) float offset pairs in final fields and gives them value semantics: equals,
 * hashCode and toString each cover all six fields in the order dx1, dy1, dx2, dy2, dx3, dy3.
 */
package unnamed;

public final class RelativeCurveTo extends OffsetBase {
    public final float dx1;
    public final float dx2;
    public final float dx3;
    public final float dy1;
    public final float dy2;
    public final float dy3;

    public RelativeCurveTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
        this.dx3 = dx3;
        this.dy3 = dy3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCurveTo)) {
            return false;
        }
        RelativeCurveTo relativeCurveTo = (RelativeCurveTo) obj;
        // Float.equals compares bit patterns, so here NaN equals NaN while 0.0f and -0.0f differ,
        // unlike with the == operator.
        return Float.valueOf(this.dx1).equals(Float.valueOf(relativeCurveTo.dx1)) && Float.valueOf(this.dy1).equals(Float.valueOf(relativeCurveTo.dy1)) && Float.valueOf(this.dx2).equals(Float.valueOf(relativeCurveTo.dx2)) && Float.valueOf(this.dy2).equals(Float.valueOf(relativeCurveTo.dy2)) && Float.valueOf(this.dx3).equals(Float.valueOf(relativeCurveTo.dx3)) && Float.valueOf(this.dy3).equals(Float.valueOf(relativeCurveTo.dy3));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Seeds with dx1's hash times 31, folds each later field through CommonUtils3.hashFloat
        // with multiplier 31, and adds dy3's hash last.
        return Float.hashCode(this.dy3) + CommonUtils3.hashFloat(this.dx3, CommonUtils3.hashFloat(this.dy2, CommonUtils3.hashFloat(this.dx2, CommonUtils3.hashFloat(this.dy1, Float.hashCode(this.dx1) * 31, 31), 31), 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeCurveTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        sb.append(this.dy2);
        sb.append(", dx3=");
        sb.append(this.dx3);
        sb.append(", dy3=");
        // The builder, dy3 and the closing ')' go to ErrorFactory.appendFloatAndChar, whose result
        // is the returned text.
        return ErrorFactory.appendFloatAndChar(sb, this.dy3, ')');
    }
}
