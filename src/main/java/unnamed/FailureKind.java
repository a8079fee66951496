/*
 * Lists four failure kinds: two temporary ones and two permanent ones.
 */
package unnamed;

public enum FailureKind {
    TEMPORARY,
    TEMPORARY_TIMEOUT,
    PERMANENT_NO_NET,
    PERMANENT
}
