/*
 * Four-argument untyped function, layered on the ComposeLambda3 interface.
 */
package unnamed;

public interface QuadFunction extends ComposeLambda3 {
    Object combine(Object obj, Object obj2, Object obj3, Object obj4);
}
