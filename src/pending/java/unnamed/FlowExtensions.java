package unnamed;

public abstract class FlowExtensions {
    public static final ListState defaultState = new ListState(x72.a, null);

    public static final ComposeModifier withTransform(ComposeModifier composeModifier, Object obj, v13 transform) {
        composeModifier.getClass();
        transform.getClass();
        return ModifierOps.chain(composeModifier, new ModifierLambda(3, obj, transform));
    }
}
