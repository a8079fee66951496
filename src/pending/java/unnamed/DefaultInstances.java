/*
 * Holds one shared CompositeBridge, built from DefaultValueFactory.nullDefault when the class is
 * loaded.
 */
package unnamed;

public abstract class DefaultInstances {
    public static final CompositeBridge DEFAULT_INSTANCE = new CompositeBridge(DefaultValueFactory.nullDefault);
}
