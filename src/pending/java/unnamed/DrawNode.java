/*
 * Runs a DrawingModifier's draw for a LayoutNode. When the modifier is a CacheDrawingModifier,
 * drawContent first observes snapshot reads. It then borrows the owner's shared draw scope: it
 * points that scope at this node and swaps the density, direction, canvas and size in its params.
 * It draws between a save and a restore on the canvas and afterwards puts every swapped value
 * back. onReset re-derives the cache modifier and turns observation back on.
 */
package unnamed;

public final class DrawNode extends ModifierNodeBase implements ObserverScope {
    public final ExecutionNode executionNode;
    public CacheDrawingModifier drawModifier;
    public boolean needsObserve;
    public final SemanticsObserverAction drawBlock;

    public DrawNode(LayoutNode layoutNode, DrawingModifier modifier) {
        super(layoutNode, modifier);
        layoutNode.getClass();
        modifier.getClass();
        // Null when the modifier is not a CacheDrawingModifier, which turns off read observation
        // in drawContent.
        this.drawModifier = modifier instanceof CacheDrawingModifier ? (CacheDrawingModifier) modifier : null;
        this.executionNode = new ExecutionNode(this, layoutNode);
        this.needsObserve = true;
        this.drawBlock = new SemanticsObserverAction(this, 11);
    }

    @Override
    public final void onReset() {
        DrawingModifier modifier = (DrawingModifier) this.modifier;
        this.drawModifier = modifier instanceof CacheDrawingModifier ? (CacheDrawingModifier) modifier : null;
        this.needsObserve = true;
        this.attached = true;
    }

    @Override
    public final boolean isValid() {
        // Valid only while the layout node is attached.
        return ((LayoutNode) this.node).isAttached();
    }

    public final void drawContent(DrawScope drawScope) {
        drawScope.getClass();
        LayoutNode layoutNode = (LayoutNode) this.node;
        long ownerId = layoutNode.size;
        Sortable sortable = layoutNode.node;
        // The node's size, converted by MetadataDecoder.toSize, becomes the draw size put into
        // params.
        long scaledTime = MetadataDecoder.toSize(ownerId);
        // Track reads so the cached drawing is rebuilt when they change.
        if (this.drawModifier != null && this.needsObserve) {
            DialogUtils.requireOwner(sortable).getSnapshotObserver().observeReads(this, ObserverCallbacks.onDrawCommit, this.drawBlock);
        }
        sortable.getClass();
        ForwardingDrawScope sharedDrawScope = DialogUtils.requireOwner(sortable).getSharedDrawScope();
        // Keeps the prior node so that a draw nested in the same shared scope gets it back at the
        // end.
        DrawNode previousNode = sharedDrawScope.drawNode;
        sharedDrawScope.drawNode = this;
        CanvasDrawScope2 canvasScope = sharedDrawScope.canvasScope;
        NodeMeasureScope density = layoutNode.getMeasureScope();
        TextDirection direction = layoutNode.getMeasureScope().node.direction;
        // Point the shared scope at this canvas while drawing, then restore the previous state.
        DrawParams params = canvasScope.params;
        LayoutDirection prevDensity = params.density;
        TextDirection prevDirection = params.layoutDirection;
        DrawScope prevCanvas = params.canvas;
        long prevSize = params.size;
        density.getClass();
        params.density = density;
        direction.getClass();
        params.layoutDirection = direction;
        params.canvas = drawScope;
        params.size = scaledTime;
        // save and restore stop canvas changes made by the modifier from leaking into later
        // drawing.
        drawScope.save();
        ((DrawingModifier) this.modifier).draw(sharedDrawScope);
        drawScope.restore();
        DrawParams restoredParams = canvasScope.params;
        restoredParams.getClass();
        prevDensity.getClass();
        restoredParams.density = prevDensity;
        prevDirection.getClass();
        restoredParams.layoutDirection = prevDirection;
        restoredParams.canvas = prevCanvas;
        restoredParams.size = prevSize;
        sharedDrawScope.drawNode = previousNode;
    }
}
