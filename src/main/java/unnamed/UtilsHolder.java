/*
 * Singleton whose static initializer makes two resolver calls before creating INSTANCE.
 */
package unnamed;

public final class UtilsHolder {
    public static final UtilsHolder INSTANCE;

    static {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        INSTANCE = new UtilsHolder();
    }
}
