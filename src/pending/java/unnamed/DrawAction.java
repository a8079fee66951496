/*
 * One-argument function over a ForwardingDrawScope: it draws the scope's own content first, then
 * draws over it through AnimationEvent.drawWithDefaults with the stored bounds, start and end
 * offsets and brush, and returns Unit.
 */
package unnamed;

public final class DrawAction extends LambdaBase implements Function2 {
    public final Bounds bounds;
    public final long startOffset;
    public final long endOffset;
    public final MetadataDecoder brush;

    public DrawAction(Bounds bounds, long startOffset, long endOffset, MetadataDecoder brush) {
        super(1);
        this.bounds = bounds;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object obj) {
        ForwardingDrawScope forwardingDrawScope = (ForwardingDrawScope) obj;
        // getClass() throws NullPointerException on a null scope before anything is drawn.
        forwardingDrawScope.getClass();
        forwardingDrawScope.drawContent();
        AnimationEvent.drawWithDefaults(forwardingDrawScope, bounds, startOffset, endOffset, 0.0f, brush, 104);
        return Unit.INSTANCE;
    }
}
