package unnamed;

/**
 * Builds the loader of one kind of model from the registry of all loaders (AchievementNotifier, CameraGuard,
 * CompositeBridge, MultiTypeHandler, PathProviderPlugin, TypedDelegateBase). The implementing classes name the
 * build step differently; each one offers the form it overrides, like an optional operation.
 */
public interface LoaderFactory {
    default Object build(LoaderRegistry registry) {
        throw new UnsupportedOperationException();
    }

    default Object createModelLoader(LoaderRegistry registry) {
        throw new UnsupportedOperationException();
    }

    default Object createImageLoader(LoaderRegistry registry) {
        throw new UnsupportedOperationException();
    }
}
