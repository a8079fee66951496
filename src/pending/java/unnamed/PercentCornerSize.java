package unnamed;

/**
 * A [CornerSize] given as a percentage of a dimension derived from the shape size.
 * @param percent The percentage; it has to be in the range of [0, 100].
 */
public final class PercentCornerSize implements CornerSize {
    public final float percent;

    @Override
    public final float getCornerSize(long size, LayoutDirection layoutDirection) {
        layoutDirection.getClass();
        float dimension = Dimens.sideLength(size);
        return this.percent / 100.0f * dimension;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        PercentCornerSize percentCornerSize = (PercentCornerSize) obj;
        return Float.valueOf(this.percent).equals(percentCornerSize.percent);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }

    public PercentCornerSize(float f) {
        this.percent = f;
        if (f < 0.0f || f > 100.0f) {
            SwitchDispatcher.throwIllegalArgument("The percent should be in the range of [0, 100]");
            throw null;
        }
    }
}
