package unnamed;

/**
 * Makes a component from the container of its dependencies (SwitchDispatcher, AppUtils2, MultiHandler).
 * The implementing classes take the container under different names and types; each one offers the
 * form it overrides, like an optional operation, and the others are not supported by it.
 */
public interface ComponentCreator {
    default Object create(ComponentRuntime container) {
        throw new UnsupportedOperationException();
    }

    default Object getComponents(oi4 container) {
        throw new UnsupportedOperationException();
    }

    default Object createComponent(ComponentRegistry registry) {
        throw new UnsupportedOperationException();
    }
}
