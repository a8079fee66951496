/*
 * A single shared MapBackedState instance, adding no members of its own.
 */
package unnamed;

public final class FallbackInstance extends MapBackedState {
    public static final FallbackInstance INSTANCE = new FallbackInstance();
}
