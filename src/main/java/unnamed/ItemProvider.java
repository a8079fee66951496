/*
 * Supplies an ItemModel for a given index.
 */
package unnamed;

public interface ItemProvider {
     ItemModel get(int index);
}
