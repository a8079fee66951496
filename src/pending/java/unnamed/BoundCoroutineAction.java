/*
 * Inspectable modifier node that holds a three-argument function and uses the NONE inspector
 * defaults.
 */
package unnamed;

public final class BoundCoroutineAction extends InspectableElement implements ModifierNode {
    public final TriFunction scope;

    public BoundCoroutineAction(TriFunction scope) {
        super(InspectorDefaults.NONE);
        this.scope = scope;
    }
}
