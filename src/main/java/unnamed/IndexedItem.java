/*
 * Abstract base holding an int index that subclasses fix at construction.
 */
package unnamed;

public abstract class IndexedItem {
    public final int index;

    public IndexedItem(int i) {
        this.index = i;
    }
}
