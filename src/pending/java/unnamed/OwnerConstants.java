/*
 * Holds one shared error message constant labelled NO_OWNER.
 */
package unnamed;

public abstract class OwnerConstants {
    public static final ErrorMessage noOwner = new ErrorMessage("NO_OWNER", 5);
}
