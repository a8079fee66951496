package unnamed;

/**
 * Abstract ViewModelBase subtype that declares no members of its own.
 */
public abstract class ScopedViewModel extends ViewModelBase {}
