/*
 * Enumerates six autofocus states, ranging from UNKNOWN through SEARCHING and CONVERGED to LOCKED.
 */
package unnamed;

public enum AutoFocusState {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    FLASH_REQUIRED,
    CONVERGED,
    LOCKED;
}
