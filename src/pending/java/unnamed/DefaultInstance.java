/*
 * Provides one shared instance of this StringResolver subclass through INSTANCE.
 */
package unnamed;

public final class DefaultInstance extends StringResolver {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
