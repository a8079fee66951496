/*
 * Abstract subclass of PermissionChecker that adds no members of its own.
 */
package unnamed;

public abstract class AbstractRecord extends PermissionChecker {
}
