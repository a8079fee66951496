/*
 * Draw callback that paints a shadow with the captured brush in one of three ways. With clip set,
 * it draws using only the spread radius. Otherwise, when that radius is smaller than offsetX, it
 * draws the same shadow inside a clip rectangle. In the remaining case it draws with the corner
 * radius, duration and shape, and a radius reduced by offsetX.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShadowDrawLambda extends cw3 implements Function1<Object, Object> {
    public final wa0 brush;
    public final boolean clip;
    public final long cornerRadius;
    public final long duration;
    public final float offsetX;
    public final float offsetY;
    public final ak6 shape;
    public final long spreadRadius;

    public ShadowDrawLambda(boolean clip, wa0 brush, long spreadRadius, float offsetX, float offsetY, long cornerRadius, long duration, ak6 shape) {
        super(1);
        this.clip = clip;
        this.brush = brush;
        this.spreadRadius = spreadRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.cornerRadius = cornerRadius;
        this.duration = duration;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        gx3 drawScope = (gx3) obj;
        drawScope.getClass();
        CanvasDrawScope2 canvasNT2 = drawScope.a;
        drawScope.b();
        boolean clip = this.clip;
        wa0 brush = this.brush;
        if (clip) {
            AnimationEvent.drawShadow(drawScope, brush, 0L, 0L, this.spreadRadius, null, 246);
        } else {
            long radius = this.spreadRadius;
            // Example with a 100 by 50 canvas and offsetY 4: the height becomes 46 and the clip
            // runs from (4, 4) to (96, 46), so all four edges end up inset by offsetY.
            if (CornerRadiusMath.radiusToFloat(radius) < this.offsetX) {
                float width = Size2.getWidth(canvasNT2.size());
                float inset = this.offsetY;
                float height = Size2.getHeight(canvasNT2.size()) - inset;
                DeferredInsets drawContextNT = canvasNT2.drawContext;
                // The draw-context state and the canvas are both saved before clipping and
                // restored in reverse order after drawing. This keeps the clip from reaching
                // anything drawn later with this scope.
                long saveNT2 = drawContextNT.saveState();
                drawContextNT.canvas().save();
                ((DeferredInsets) ((TransformHolder) drawContextNT.transform).context).canvas().clipRect(inset, inset, width - inset, height, 0);
                AnimationEvent.drawShadow(drawScope, brush, 0L, 0L, this.spreadRadius, null, 246);
                drawContextNT.canvas().restore();
                drawContextNT.restoreState(saveNT2);
            } else {
                AnimationEvent.drawShadow(drawScope, brush, this.cornerRadius, this.duration, CommonUtils5.insetSize(radius, this.offsetX), this.shape, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
