/*
 * Builds an AnimatedValue for a target and remembers it in a Compose-style ComposeState.
 * defaultState is created once at class load from negativeFixedSize and the default converter.
 */
package unnamed;

public abstract class AnimatedValueUtils {
    public static final DefaultAnimatedValue defaultState;

    static {
        VerticalBias state = AppHelper2.negativeFixedSize;
        defaultState = AppUtils3LibraryParts.newFloatSpec(0.0f, 1, new BiasSpec(state, 1), ValueConverters.defaultConverter);
    }

    /**
     * The two start/end group pairs must stay balanced and in this order. A stored value is reused
     * unless target or targetState changed or nothing is remembered yet (EmptyHolder.EMPTY). The
     * shared defaultState is returned only when target is DefaultTarget.INSTANCE and targetState
     * equals negativeFixedSize. Otherwise a new spec starts at the target's initial value.
     */
    public static final AnimatedValue rememberAnimatedValue(AnimationTarget target, ComposeState state) {
        VerticalBias targetState = AppHelper2.zeroFixedSize;
        state.startReplaceableGroup(-837807694);
        state.startReplaceableGroup(511388516);
        boolean invalid = state.changed(target) | state.changed(targetState);
        Object value = state.rememberedValue();
        if (invalid || value == EmptyHolder.EMPTY) {
            value = target.equals(DefaultTarget.INSTANCE) && targetState.equals(AppHelper2.negativeFixedSize) ? defaultState : AppUtils3LibraryParts.newFloatSpec(target.getInitialValue(), 1, new BiasSpec(targetState, 1), new TargetConverter(target));
            state.updateRememberedValue(value);
        }
        state.endGroup(false);
        AnimatedValue animatedValue = (AnimatedValue) value;
        state.endGroup(false);
        return animatedValue;
    }
}
