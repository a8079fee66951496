/*
 * Returns the one shared StaticLifecycle.INSTANCE as the lifecycle on every call.
 */
package unnamed;

public final class ConstantLifecycleOwner implements az3 {
    @Override
    public final ObservableLifecycle getLifecycle() {
        return StaticLifecycle.INSTANCE;
    }
}
