/*
 * Runs StartupRegistry.INSTANCE.initialize() once, when this class is initialized.
 */
package unnamed;

public abstract class MediaDefaults {

    /**
     * DEFAULT_VALUE is a compile-time constant, so reads of it elsewhere are inlined and do not
     * trigger that initialization.
     */
    public static final int DEFAULT_VALUE = 0;

    static {
        StartupRegistry.INSTANCE.initialize();
    }
}
