/*
 * Two-valued outcome with exactly two states, GRANTED and DENIED.
 */
package unnamed;

public enum PermissionState {
    GRANTED,
    DENIED
}
