/*
 * Combines two independently animated dimensions into one property whose value pairs their current
 * values. It is static only when both parts are static, and it offers no combined keyframe list.
 */
package unnamed;

import java.util.List;

public final class SplitDimensionAnimatable implements AnimatableProperty {
    public final AnimatableDimension xPath;
    public final AnimatableDimension yPath;

    public SplitDimensionAnimatable(AnimatableDimension animatableValue,
            AnimatableDimension animatableValue2) {
        this.xPath = animatableValue;
        this.yPath = animatableValue2;
    }

    @Override
    public final List getKeyframes() {
        // Always throws; callers read the combined value through getValue instead.
        throw new UnsupportedOperationException(
                "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final KeyframeValue getValue() {
        KeyframeValue value = this.xPath.getValue();
        KeyframeValue value2 = this.yPath.getValue();
        // Throws ClassCastException if either part's value is not a DimensionValue.
        return new SplitDimensionValue((DimensionValue) value,
                (DimensionValue) value2);
    }

    @Override
    public final boolean isStatic() {
        // Short-circuits, so yPath is asked only when xPath is static.
        if (this.xPath.isStatic()) {
            return this.yPath.isStatic();
        }
        return false;
    }
}
