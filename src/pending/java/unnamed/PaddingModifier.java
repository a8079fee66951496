/*
 * Layout modifier that measures its child inside padding and reports a size that includes that
 * padding. Start and end map to left and right by layout direction, and each side is rounded to
 * pixels separately. Two modifiers are equal when their padding values are equal.
 */
package unnamed;

public final class PaddingModifier extends TypedDelegateBase implements MeasureNode {
    public final PaddingValues paddingValues;

    public PaddingModifier(PaddingValues paddingValues) {
        super(SemanticsDefaults.DEFAULT);
        this.paddingValues = paddingValues;
    }

    @Override
    public final MeasureResult measure(MeasureScope measure, Measurable measurable, long constraints) {
        measure.getClass();
        measurable.getClass();
        Sortable node = measure.a;

        LayoutDirection layoutDirection = node.layoutDirection;
        PaddingValues paddingValues = this.paddingValues;

        paddingValues.getClass();
        float bottom = paddingValues.bottom;
        float top = paddingValues.top;
        float end = paddingValues.end;
        float start = paddingValues.start;

        // In Ltr the left side is start and the right side is end, and any other direction swaps
        // them; any negative side falls through to the "Padding must be non-negative" error.
        if (Float.compare(layoutDirection == LayoutDirection.Ltr ? start : end, 0.0f) >= 0
                && Float.compare(top, 0.0f) >= 0) {
            LayoutDirection a = node.layoutDirection;
            if (Float.compare(a == LayoutDirection.Ltr ? end : start, 0.0f) >= 0
                    && Float.compare(bottom, 0.0f) >= 0) {
                int horizontalPadding = measure.roundToPx(
                        node.layoutDirection == LayoutDirection.Ltr ? start : end
                ) + measure.roundToPx(
                        node.layoutDirection == LayoutDirection.Ltr ? end : start
                );

                int verticalPadding = measure.roundToPx(top) + measure.roundToPx(bottom);

                // The child is offered constraints shrunk by the total padding, and the result
                // adds the padding back and clamps to the original constraints. Start 16, end 8,
                // top 4 and bottom 4 px give 24 and 8, so a 100x50 child yields 124x58 if the
                // constraints allow it.
                Placeable placeable = measurable.b(ProfileUtils.inflateConstraints(-horizontalPadding, -verticalPadding, constraints));

                return MeasureScope.b(
                        measure,
                        ProfileUtils.constrainWidth((
                                placeable.width + horizontalPadding),
                                constraints
                        ),
                        ProfileUtils.constrainHeight((
                                placeable.height + verticalPadding),
                                constraints
                        ),
                        new ViewLambda(7, placeable, measure, this)
                );
            }
        }
        Logger2.throwIllegalArgument("Padding must be non-negative");
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        PaddingModifier node = other instanceof PaddingModifier ? (PaddingModifier) other : null;
        if (node == null) {
            return false;
        } else {
            return Intrinsics.areEqual(this.paddingValues, node.paddingValues);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes only paddingValues, matching equals.
        return this.paddingValues.hashCode();
    }
}
