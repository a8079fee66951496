/*
 * Composable modifier factory that appends a shadow to the modifier it receives. On each
 * invocation it reads a remembered value from the composer. If that value is EmptyHolder.EMPTY, it
 * creates a ShadowState and hands it to composer.V. It then builds a ShadowPainter from radius,
 * shape, that state and brush, and chains the resulting modifier after the incoming one.
 */
package unnamed;

public final class ShadowAnimationEffect extends cw3 implements x13 {
    public final float radius;
    public final Interpolator2 shape;
    public final BrushSpec brush;

    public ShadowAnimationEffect(float radius, Interpolator2 shape, BrushSpec brush) {
        super(3);
        this.radius = radius;
        this.shape = shape;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        ComposeModifier composed = (ComposeModifier) object;
        ty0 composer = (ty0) object2;
        ((Number) object3).intValue();
        composed.getClass();
        composer.O(-1498088849);

        composer.O(-492369756);
        Object rememberedValue = composer.F();

        // A new ShadowState is created only when the remembered slot holds EmptyHolder.EMPTY;
        // otherwise the value already stored there is reused.
        if (rememberedValue == EmptyHolder.EMPTY) {
            final ShadowState shadowState = new ShadowState();
            composer.V(shadowState);
            rememberedValue = shadowState;
        }

        composer.p(false);
        ShadowState shadowState2 = (ShadowState) rememberedValue;

        Interpolator2 shape = this.shape;
        BrushSpec brush2 = this.brush;
        float f = this.radius;

        // The painter is rebuilt on every invocation from the current radius, shape and brush,
        // while the state object comes from the remembered slot.
        final ShadowPainter shadowPainter = new ShadowPainter(f, shape, shadowState2, brush2);
        final ComposeFunction3 composeFunction3 = new ComposeFunction3(shadowPainter, 1);
        final ComposeModifier materialized = Colors.compose(IdentityModifier.INSTANCE, composeFunction3);
        // The shadow is placed after the existing modifier chain, not before it.
        ComposeModifier result = composed.then(materialized);
        composer.p(false);
        return result;
    }
}
