/*
 * A two-argument function object that replays one of three rendering calls with the arguments it
 * captured, chosen by kind. invoke casts its first argument to ComposeContext and reads the second
 * as a Number without using it. Kinds 0 and the default call static renderers and set the low bit
 * of the stored changed flags, while kind 1 first passes them through
 * ComposeNodes.updateChangedFlags.
 */
package unnamed;

public final class ComposableRestartLambda extends BaseLambda implements TwoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final DefaultPolicy policy;
    public final int changed;


    /**
     * This constructor always sets kind 1, the kind whose invoke calls renderContent on the stored
     * policy.
     */
    public ComposableRestartLambda(DefaultPolicy composer, Boolean value, Object onValueChanged, Object modifier, Object context, int $changed) {
        super(2);
        this.kind = 1;
        this.policy = composer;
        this.first = value;
        this.second = onValueChanged;
        this.third = modifier;
        this.fourth = context;
        this.changed = $changed;
    }

    /**
     * The parameter named text becomes kind, title becomes changed and dismissText becomes policy,
     * so callers must pass them in that order.
     */
    public ComposableRestartLambda(VisibleState visible, ComposeModifier onDismiss, Object modifier, Object confirmText, DefaultPolicy dismissText, int title, int text) {
        super(2);
        this.kind = text;
        this.first = visible;
        this.second = onDismiss;
        this.third = modifier;
        this.fourth = confirmText;
        this.policy = dismissText;
        this.changed = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ComposeContext composer = (ComposeContext) composerArg;
                ((Number) changedArg).intValue();
                FileUtils.renderAnimatedVisibility((VisibleState) this.first, (ComposeModifier) this.second, (EnterSpec) this.third, (ExitSpec) this.fourth, this.policy, composer, this.changed | 1);
                return UnitValue.INSTANCE;
            }
            case 1: {
                ComposeContext composer = (ComposeContext) composerArg;
                ((Number) changedArg).intValue();
                Boolean value = (Boolean) this.first;
                // For example stored flags 0b100, once updated, leave their low bit set to give
                // 0b101 here.
                int $force = ComposeNodes.updateChangedFlags(this.changed) | 1;
                this.policy.renderContent(value, this.second, this.third, this.fourth, composer, $force);
                return UnitValue.INSTANCE;
            }
            default: {
                ComposeContext composer = (ComposeContext) composerArg;
                ((Number) changedArg).intValue();
                RenderUtils.render((VisibleState) this.first, (ComposeModifier) this.second, (ContentState) this.third, (ContentCallback) this.fourth, this.policy, composer, this.changed | 1);
                return UnitValue.INSTANCE;
            }
        }
    }
}
