/*
 * Factory contract whose create method yields a ReleaseGuard.
 */
package unnamed;

public interface Provider2 {
    ReleaseGuard create();
}
