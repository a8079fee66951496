/*
 * Index callback; implementers must handle onItemChanged, while onItemSelected does nothing by
 * default.
 */
package unnamed;

public interface IndexListener {
    default void onItemSelected(int index) {
    }

    void onItemChanged(int index);
}
