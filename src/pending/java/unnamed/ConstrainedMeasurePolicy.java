/*
 * Measure policy that sizes its layout to the incoming size clamped by the given constraints. It
 * places content through a MeasureBlock that receives this policy, the clamped size and that size
 * packed by MetadataDecoder.packSize.
 */
package unnamed;

public final class ConstrainedMeasurePolicy extends BaseMeasurePolicy {
    public final LayoutSource layoutSource;
    public final ComposeState constraints;
    public final MeasureHelper coordinateProvider;
    public final ComposeState target;

    public ConstrainedMeasurePolicy(LayoutSource layoutSource, ComposeState composeState, ComposeState composeState2) {
        super();
        this.layoutSource = layoutSource;
        this.constraints = composeState;
        this.target = composeState2;
        // The helper is given this policy, so it is created last, after every other field is
        // assigned.
        this.coordinateProvider = new MeasureHelper(this);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Constraints constraints, long j) {
        measureScope.getClass();
        constraints.getClass();
        IntSize intSize = constraints.constrain(j);
        int width = intSize.width;
        int height = intSize.height;
        return MeasureScope.layout(measureScope, width, height, new MeasureBlock(this, intSize, MetadataDecoder.packSize(width, height)));
    }
}
