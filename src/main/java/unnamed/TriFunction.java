/*
 * Three-argument function returning Object that also extends ComposeLambda3.
 */
package unnamed;

public interface TriFunction extends ComposeLambda3 {
    Object invoke(Object obj, Object obj2, Object obj3);
}
