/*
 * Two shared ErrorMessage sentinels, NULL and UNINITIALIZED, both created with 5.
 */
package unnamed;

public abstract class SentinelConstants {

    public static final ErrorMessage NULL_MARKER = new ErrorMessage("NULL", 5);
    public static final ErrorMessage UNINITIALIZED_MARKER = new ErrorMessage("UNINITIALIZED", 5);
}
