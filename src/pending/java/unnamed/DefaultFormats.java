/*
 * Exposes one shared NullableWrapper, built at class load around
 * DefaultValueFactory.nullDefaultBb.
 */
package unnamed;

public abstract class DefaultFormats {
    public static final NullableWrapper defaultFormat;

    static {
        DefaultValueFactory defaultValueFactory = DefaultValueFactory.nullDefaultBb;
        defaultFormat = new NullableWrapper(defaultValueFactory);
    }
}
