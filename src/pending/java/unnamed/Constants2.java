/*
 * Holds the constant NONE, which its static initializer sets to zero.
 */
package unnamed;

public abstract class Constants2 {
    public static final int NONE;

    static {
        NONE = 0;
        int defaultFlags = Flags.DEFAULT;
    }
}
