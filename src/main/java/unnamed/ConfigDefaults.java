/*
 * Holds one shared NullableWrapper around Absent.INSTANCE, built once at class load.
 */
package unnamed;

public abstract class ConfigDefaults {
    public static final NullableWrapper wrapper;

    static {
        Absent absent = Absent.INSTANCE;
        wrapper = new NullableWrapper(absent);
    }
}
