/*
 * Declares one method, getResult, that supplies a k51 to callers.
 */
package unnamed;

public interface ResultSupplier {
    k51 getResult();
}
