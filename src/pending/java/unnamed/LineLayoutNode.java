/*
 * Layout node that measures and places through the wrapped node held in parent. measure runs
 * positionHolder against the parent's scope. draw publishes this node's width and layout direction
 * in the static placement scope while the measure result's placement block runs, then restores the
 * earlier values. Alignment lookups fall back to the parent after a shallow placement pass.
 * drawContent draws the parent and adds a border when the owner shows layout bounds.
 */
package unnamed;

import android.graphics.Paint;

import java.util.Map;

public final class LineLayoutNode extends LayoutNode {
    public static final PaintHolder sharedPaint;
    public MeasureNode positionHolder;
    public boolean isDirty;
    public LayoutNode parent;

    @Override
    public final void draw(long time, float f, InvokeBlock layerBlock) {
        super.draw(time, f, layerBlock);
        LayoutNode wrapper = this.wrappedBy;
        if (wrapper != null && wrapper.isShallowPlacing) {
            return;
        }
        // Notifies each placed listener in the chain starting at entity slot 4, passing this node.
        for (RenderEntity entity = entities[4]; entity != null; entity = (RenderEntity) entity.next) {
            ((PlacedListener) (ModifierElement) ((NodeEntity) entity).modifier).onPlaced(this);
        }
        // Width is the high 32 bits of the packed size; e.g. 0x0000012C000000C8 gives width 300.
        int width = (int) (this.measuredSize >> 32);
        LayoutDirection direction = parent.getLayoutScope().scope.layoutDirection;
        // Saves the static placement values so they can be restored after the block, letting
        // enclosing placements see their own width and direction again.
        final int prevLeft = PlacementScope.parentWidth;
        final LayoutDirection layoutDirection = PlacementScope.parentLayoutDirection;
        PlacementScope.parentWidth = width;
        PlacementScope.parentLayoutDirection = direction;
        final MeasureResultImpl newWfd = getMeasureResult();
        int d = newWfd.width;
        final LayoutDirection newLayoutDirection = ((LayoutTreeNode) newWfd.layoutNode).scope.layoutDirection;
        final InvokeBlock placementBlock = (InvokeBlock) newWfd.placementBlock;
        PlacementScope.parentWidth = d;
        PlacementScope.parentLayoutDirection = newLayoutDirection;
        placementBlock.invoke(PlacementScope.INSTANCE);

        PlacementScope.parentWidth = prevLeft;
        PlacementScope.parentLayoutDirection = layoutDirection;
    }

    @Override
    public final int indexOfAlignment(StateHolder alignmentLine) {
        alignmentLine.getClass();
        // A line found in this node's own result wins, and a stored null reads as
        // Integer.MIN_VALUE, meaning no line.
        if (((Map) getMeasureResult().alignmentLines).containsKey(alignmentLine)) {
            Integer num = (Integer) ((Map) getMeasureResult().alignmentLines).get(alignmentLine);
            return num == null ? Integer.MIN_VALUE : num.intValue();
        }
        // Otherwise the parent's offset is used. A placement pass runs first with isShallowPlacing
        // set, and the offset is then shifted by one coordinate of the parent's packed position.
        int offset = parent.calculateAlignmentLine(alignmentLine);
        if (offset != Integer.MIN_VALUE) {
            isShallowPlacing = true;
            draw(position, zIndex, layerBlock);
            isShallowPlacing = false;
            return offset + (int) (alignmentLine instanceof StateHolder ? parent.position & 4294967295L : parent.position >> 32);
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public final LayoutTreeNode getLayoutScope() {
        return parent.getLayoutScope();
    }

    @Override
    public final LayoutNode getWrapped() {
        return parent;
    }

    @Override
    public final DecodedBitmapPlaceholder measure(long constraints) {
        // Stores the constraints and measures through positionHolder against the parent. It then
        // resizes any layer to the new packed size before onMeasured.
        setMeasurementConstraints(constraints);
        setMeasureResult(positionHolder.measureWith(parent.getLayoutScope(), parent, constraints));
        OwnedLayer layer = this.layer;
        if (layer != null) {
            layer.resize(measuredSize);
        }
        onMeasured();
        return this;
    }

    @Override
    public void drawContent(DrawScope scope) {
        LayoutNode wrapped = parent;
        scope.getClass();
        wrapped.drawNode(scope);
        if (ComposerKeys.requireOwner(host).getShowLayoutBounds()) {
            drawBorder(scope, sharedPaint);
        }
    }

    static {
        // One stroke paint of width 1 in the debug color, shared by every instance for
        // layout-bound borders.
        PaintHolder paint = AppHelpers.createDefaultPaint();
        paint.setColor(ColorValues.debugColor);
        ((Paint) paint.paint).setStrokeWidth(1f);
        paint.setStyle(1);
        sharedPaint = paint;
    }

    public LineLayoutNode(NodeHost host) {
        super(host);
    }
}
