/*
 * Single-method callback that receives each dispatched Action.
 */
package unnamed;

public interface ActionListener {
    void dispatch(Action action);
}
