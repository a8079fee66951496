/*
 * Combines several component registries into one and forwards each lookup to the first registry
 * that reports support for the type.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements ComponentRegistry2 {
    public ComponentRegistry2[] factories;

    @Override
    public final RawMessageInfo getComponent(Class type) {
        // The order of the factories array decides precedence: the first match wins even if later
        // registries also support the type.
        for (ComponentRegistry2 factory : factories) {
            if (factory.hasComponent(type)) {
                return factory.getComponent(type);
            }
        }
        // The null return below is reached only if this call returns instead of throwing.
        ModeDispatcher.throwUnsupported("No factory is available for message type: ".concat(type.getName()));
        return null;
    }

    @Override
    public final boolean hasComponent(Class type) {
        for (ComponentRegistry2 factory : factories) {
            if (factory.hasComponent(type)) {
                return true;
            }
        }
        return false;
    }
}
