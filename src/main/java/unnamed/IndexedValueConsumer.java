/*
 * Callback that receives an integer index together with an arbitrary object.
 */
package unnamed;

public interface IndexedValueConsumer {
    void accept(int i, Object obj);
}
