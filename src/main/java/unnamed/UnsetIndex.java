/*
 * IndexedItem subtype whose shared NONE instance carries the value -1.
 */
package unnamed;

public final class UnsetIndex extends IndexedItem {
    public static final UnsetIndex NONE = new UnsetIndex(-1);

    public UnsetIndex(int i) {
        super(i);
    }
}
