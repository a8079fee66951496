/*
 * Holds string constants resolved once, when the class is initialized.
 */
package unnamed;

public final class Constants {
    public static final String DEFAULT_VALUE = StringResolver.resolve("", "");
    public static final Constants INSTANCE = new Constants();

    public static final String TAG = StringResolver.resolve("", "");

    static {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
    }
}
