/*
 * Immutable pair of a value and its integer index, set once in the constructor.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(Object value, int index) {
        this.index = index;
        this.value = value;
    }

    private final void reset() {
    }
}
