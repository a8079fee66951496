/*
 * One-method contract that maps an input Object to an output Object.
 */
package unnamed;

public interface ValueTransformer {
    Object apply(Object obj);
}
