/*
 * Declares queries for minimum and maximum intrinsic width under a ScaleContext, each also
 * available with an explicit DirectionMode.
 */
package unnamed;

public interface IntrinsicSizeProvider {
    int getMinIntrinsicWidth(ScaleContext scaleContext);

    int getMinIntrinsicWidthWith(ScaleContext scaleContext, DirectionMode directionMode);

    int getMaxIntrinsicWidth(ScaleContext scaleContext);

    int getMaxIntrinsicWidthWith(ScaleContext scaleContext, DirectionMode directionMode);
}
