/*
 * Initializing the interface touches GuardHolder.INSTANCE; guard returns its argument unchanged,
 * throwing NullPointerException when it is null.
 */
package unnamed;

public interface Guard {

    boolean initialized = initialize();

    static boolean initialize() {
        GuardHolder instance = GuardHolder.INSTANCE;
        return true;
    }

    default GuardedValue guard(GuardedValue value) {
        value.getClass();
        return value;
    }
}
