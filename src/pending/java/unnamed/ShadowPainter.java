/*
 * Builds the draw callback for a border whose radius is scaled by density around a shape, stores
 * it in the scope's result and returns it. It first derives a whole-pixel stroke width, then
 * chooses a draw by outline type. A round rect with equal corners becomes one stroked draw, other
 * round rects become a cached path ring, and plain rects become a stroked or filled rectangle. A
 * negative scaled radius or an empty area gives a no-op draw.
 */
package unnamed;

public final class ShadowPainter extends LambdaBase implements Function2 {
    public final float radius;
    public final Interpolator2 shape;
    public final PaintBrush brush;
    public final ObjectHolder cache;

    public ShadowPainter(float radius, Interpolator2 shape, ObjectHolder cache, PaintBrush brush) {
        super(1);
        this.radius = radius;
        this.shape = shape;
        this.cache = cache;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object obj) {
        PermutationIterator scope = (PermutationIterator) obj;
        // A negative scaled radius, or a smaller side of zero, yields a callback wrapping
        // NoOpDraw.
        if (!(scope.getDensity() * this.radius >= 0.0f && Dimens.minDimension(scope.params.getSize()) > 0.0f)) {
            NoOpDraw fallback = NoOpDraw.INSTANCE;
            CallbackAdapter result = new CallbackAdapter(22, false);
            result.callback = fallback;
            scope.result = result;
            return result;
        }
        // A zero radius still draws one pixel; otherwise the scaled radius is rounded up. The
        // width is then capped at half the smaller side, also rounded up. For example, density
        // 2.75 and radius 1 on a 100 × 40 area give min(3, 20) = 3.
        float strokeWidth = Math.min(DpMath.areEqual(this.radius, 0.0f) ? 1.0f : (float) Math.ceil(scope.getDensity() * this.radius), (float) Math.ceil(Dimens.minDimension(scope.params.getSize()) / 2.0f));
        float halfStroke = strokeWidth / 2.0f;
        long topLeftOffset = AppUtils.packOffset(halfStroke, halfStroke);
        // A stroke centred on a rectangle inset by half its width covers exactly the outer band of
        // the bounds. In the example above, that rectangle starts at (1.5, 1.5) and spans 97 × 37.
        long innerSize = PermissionChecker.packSize(Dimens.width(scope.params.getSize()) - strokeWidth, Dimens.height(scope.params.getSize()) - strokeWidth);
        // the stroke is wide enough to cover the whole shape
        boolean fill = 2.0f * strokeWidth > Dimens.minDimension(scope.params.getSize());
        MathUtil outline = this.shape.createOutline(scope.params.getSize(), scope.params.getLayoutDirection(), scope);
        if (outline instanceof RoundRectOutline) {
            PaintBrush brush = this.brush;
            RoundRect targetRoundRect = ((RoundRectOutline) outline).roundRect;
            // When allEqualComponents accepts the round rect, only its top-left radius is passed
            // on.
            if (CommonUtilsLibraryParts.allEqualComponents(targetRoundRect)) {
                long cornerRadius = targetRoundRect.topLeftRadius;
                CallbackAdapter result = new CallbackAdapter(22, false);
                result.callback = new ShadowDrawLambda(fill, brush, cornerRadius, halfStroke, strokeWidth, topLeftOffset, innerSize, new StrokeStyle(strokeWidth, 0.0f, 0, 0, 30));
                scope.result = result;
                return result;
            }
            ObjectHolder cacheRef = this.cache;
            BorderCache roundRectCache = (BorderCache) cacheRef.value;
            if (roundRectCache == null) {
                roundRectCache = new BorderCache();
                roundRectCache.path = null;
                cacheRef.value = roundRectCache;
            }
            PathHandle roundRectPath = roundRectCache.path;
            if (roundRectPath == null) {
                roundRectPath = CommonUtils4.createPathHolder();
                roundRectCache.path = roundRectPath;
            }
            // The path is reset first so shapes from earlier calls do not build up in the reused
            // path.
            roundRectPath.reset();
            roundRectPath.addRoundRect(targetRoundRect);
            if (!fill) {
                PathHandle cutPath = CommonUtils4.createPathHolder();
                // The inner round rect runs from strokeWidth to size minus strokeWidth on each
                // axis, and each corner radius is passed through insetSize with the stroke width.
                float right = targetRoundRect.getWidth() - strokeWidth;
                float bottom = targetRoundRect.getHeight() - strokeWidth;
                long topLeft = CommonUtils5.insetSize(targetRoundRect.topLeftRadius, strokeWidth);
                long topRight = CommonUtils5.insetSize(targetRoundRect.topRightRadius, strokeWidth);
                long bottomLeft = CommonUtils5.insetSize(targetRoundRect.bottomLeftRadius, strokeWidth);
                long bottomRight = CommonUtils5.insetSize(targetRoundRect.bottomRightRadius, strokeWidth);
                cutPath.addRoundRect(new RoundRect(strokeWidth, strokeWidth, right, bottom, topLeft, topRight, bottomRight, bottomLeft));
                // Combines the outer and inner paths with op 0 and writes the result into the
                // outer path. A new cut path is made on every call.
                roundRectPath.op(roundRectPath, cutPath, 0);
            }
            DrawCommand clipOp = new DrawCommand(6, roundRectPath, brush);
            CallbackAdapter result = new CallbackAdapter(22, false);
            result.callback = clipOp;
            scope.result = result;
            return result;
        }
        if (outline instanceof RectOutline) {
            long topLeft = fill ? LayoutConstants.ZERO : topLeftOffset;
            long bottomRight = fill ? scope.params.getSize() : innerSize;
            MetadataDecoder blendMode = fill ? DrawStyles.FILL : new StrokeStyle(strokeWidth, 0.0f, 0, 0, 30);
            DrawAction drawRect = new DrawAction(this.brush, topLeft, bottomRight, blendMode);
            CallbackAdapter result = new CallbackAdapter(22, false);
            result.callback = drawRect;
            scope.result = result;
            return result;
        }
        SwitchDispatcher.fail();
        return null;
    }
}
