/*
 * Holds one int constant, zero for STATE_NONE. Its static block reads the clock and drops the
 * value.
 */
package unnamed;

public abstract class PresetConstants {
    public static final int STATE_NONE = 0;
    static {
        System.currentTimeMillis();
    }
}
