/*
 * Holds a shared empty list state and a helper that chains a transform-carrying modifier onto an
 * existing modifier.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public abstract class FlowExtensions {
    public static final ListState defaultState = new ListState(CollectionsKt.emptyList(), null);

    public static final ComposeModifier withTransform(ComposeModifier composeModifier, Object obj, v13 transform) {
        // Both modifier and transform are null-checked here; obj passes through unchecked.
        composeModifier.getClass();
        transform.getClass();
        return ModifierOps.chain(composeModifier, new ModifierLambda(3, obj, transform));
    }
}
