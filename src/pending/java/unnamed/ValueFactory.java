/*
 * Compose lambda type whose single method, create, takes ten mixed arguments and returns an
 * object.
 */
package unnamed;

public interface ValueFactory extends ComposeLambda3 {
    public abstract Object create(Boolean bl, Boolean bl2, Object object, Object object2, Boolean bl3, Comparable comparable, ComposeParameter parameter, Object object3, ComposeState composeState, Integer n);
}
