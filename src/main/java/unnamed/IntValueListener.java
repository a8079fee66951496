/*
 * A single-method callback that receives an int value when it changes.
 */
package unnamed;

public interface IntValueListener {
    void onValueChanged(int value);
}
