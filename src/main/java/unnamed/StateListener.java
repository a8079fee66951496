/*
 * Callback for state changes; implementers override onStateChanged, which does nothing by default.
 */
package unnamed;

public interface StateListener {

  default void onStateChanged() {
  }
}
