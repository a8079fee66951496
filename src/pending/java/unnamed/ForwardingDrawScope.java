/*
 * Draw-scope adapter that owns a CanvasDrawScope2 and forwards density, size, unit conversion and
 * most drawing calls to it. drawContent continues drawing down the node chain through drawNode,
 * which the caller must set first. drawRectAt and drawRoundRectAt compute edge coordinates from
 * packed offset and size values and draw straight onto the wrapped state's canvas with a paint
 * from createPaint. toPx is computed here from the wrapped density rather than forwarded.
 */
package unnamed;

public final class ForwardingDrawScope implements AnimationEvent {
    /**
     * Assigned by the caller before drawContent; it is cast to LayoutNode there, so it must be a
     * LayoutNode.
     */
    public DrawNode drawNode;
    /**
     * Created once in the constructor and never replaced, so every forwarded call reaches the same
     * wrapped scope.
     */
    public final CanvasDrawScope2 drawScope;

    public ForwardingDrawScope() {
        CanvasDrawScope2 canvasDrawScope = new CanvasDrawScope2();
        this.drawScope = canvasDrawScope;
    }

    @Override
    public final int roundToPx(float f) {
        return this.drawScope.roundToPx(f);
    }

    @Override
    public final long getCanvasSize() {
        return this.drawScope.getCanvasSize();
    }

    @Override
    public final long roundToPxLong(long j) {
        return this.drawScope.roundToPxLong(j);
    }

    @Override
    public final float toDp(long j) {
        return this.drawScope.toDp(j);
    }

    @Override
    public final float getDensity() {
        return this.drawScope.getDensity();
    }

    // Draws the next draw node, or the layout coordinator when there is none
    public final void drawContent() {
        DrawScope drawScope = this.drawScope.drawContext.getCanvas();
        LayoutNode layoutNode = (LayoutNode) this.drawNode;
        // Throws NullPointerException when drawNode is unset, before anything is drawn.
        layoutNode.getClass();
        // A non-null next draw node takes over the drawing; only the end of the chain falls
        // through to the coordinator's performDraw.
        DrawNode nextDrawNode = (DrawNode) layoutNode.nextDrawNode;
        if (nextDrawNode != null) {
            nextDrawNode.drawContent(drawScope);
            return;
        }
        ((LayoutCoordinator) layoutNode.coordinator).performDraw(drawScope);
    }

    @Override
    public final void drawArc(long j, float f, float f2, long j2, long j3, ArcStyle arcStyle) {
        this.drawScope.drawArc(j, f, f2, j2, j3, arcStyle);
    }

    public final void drawRectAt(Brush brush, long j, long j2, float f, ActivityCheck drawStyle) {
        brush.getClass();
        drawStyle.getClass();
        CanvasDrawScope2 canvasDrawScope = this.drawScope;
        canvasDrawScope.getClass();
        DrawScope drawScope = canvasDrawScope.state.canvas;
        // j packs the top-left offset and j2 the size, so right is x plus width and bottom is y
        // plus height; offset (10, 20) with size 30x40 gives 10, 20, 40, 60.
        float offsetX = LayoutConstants.offsetX(j);
        float offsetY = LayoutConstants.offsetY(j);
        float offsetX2 = LayoutConstants.offsetX(j) + Size2.widthOf(j2);
        float offsetY2 = LayoutConstants.offsetY(j) + Size2.heightOf(j2);
        drawScope.drawRect(offsetX, offsetY, offsetX2, offsetY2, canvasDrawScope.createPaint(brush, drawStyle, f, null, 1));
    }

    public final void drawRoundRectAt(Brush brush, long j, long j2, long j3, float f, ActivityCheck drawStyle) {
        brush.getClass();
        drawStyle.getClass();
        CanvasDrawScope2 canvasDrawScope = this.drawScope;
        canvasDrawScope.getClass();
        DrawScope drawScope = canvasDrawScope.state.canvas;
        float offsetX = LayoutConstants.offsetX(j);
        float offsetY = LayoutConstants.offsetY(j);
        float offsetX2 = LayoutConstants.offsetX(j) + Size2.widthOf(j2);
        float offsetY2 = LayoutConstants.offsetY(j) + Size2.heightOf(j2);
        // j3 packs the corner radius, and CornerRadiusMath splits it into separate x and y radii
        // for the rounded rectangle.
        drawScope.drawRoundRect(offsetX, offsetY, offsetX2, offsetY2, CornerRadiusMath.cornerX(j3), CornerRadiusMath.cornerY(j3), canvasDrawScope.createPaint(brush, drawStyle, f, null, 1));
    }

    @Override
    public final long getSize() {
        return this.drawScope.getSize();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        // Read directly from the wrapped scope's state rather than through a forwarding method.
        return this.drawScope.state.layoutDirection;
    }

    @Override
    public final void drawPath(ImageData image, long j, ActivityCheck drawStyle) {
        drawStyle.getClass();
        this.drawScope.drawPath(image, j, drawStyle);
    }

    @Override
    public final void drawRect(long j, long j2, long j3, long j4, ActivityCheck drawStyle) {
        drawStyle.getClass();
        this.drawScope.drawRect(j, j2, j3, j4, drawStyle);
    }

    @Override
    public final void drawLine(long j, long j2, long j3, float f, ActivityCheck drawStyle, ColorFilterSpec colorFilter, int i) {
        this.drawScope.drawLine(j, j2, j3, f, drawStyle, colorFilter, i);
    }

    @Override
    public final void drawImage(ImageData image, long j, long j2, long j3, long j4, float f, ColorFilterSpec colorFilter, int i) {
        image.getClass();
        this.drawScope.drawImage(image, j, j2, j3, j4, f, colorFilter, i);
    }

    @Override
    public final float getFontScale() {
        return this.drawScope.getFontScale();
    }

    @Override
    public final float toPx(float f) {
        // Multiplies by the wrapped density: with density 2.5, a value of 4 becomes 10.
        return this.drawScope.getDensity() * f;
    }

    @Override
    public final DeferredInsets getDeferredInsets() {
        // Exposes the wrapped scope's draw context through the DeferredInsets type.
        return this.drawScope.drawContext;
    }

    @Override
    public final void drawShape(Shape shape, Brush brush, float f, ActivityCheck drawStyle) {
        // Shape, brush and style are each null-checked before delegation, so a null fails here
        // rather than inside the wrapped scope.
        shape.getClass();
        brush.getClass();
        drawStyle.getClass();
        this.drawScope.drawShape(shape, brush, f, drawStyle);
    }
}
