/*
 * Exposes an object array through an indexed get that reads straight from the array, passing zeros
 * to the superclass; EMPTY is one shared instance over a zero-length array.
 */
package unnamed;

public final class ImmutableArray extends IndexedListIterator2 {

    public static final ImmutableArray EMPTY;

    public final Object[] elements;

    static {
        ImmutableArray immutableArray = new ImmutableArray(new Object[0]);
        EMPTY = immutableArray;
    }

    public ImmutableArray(Object[] objArr) {
        super(0,0);
        this.elements = objArr;
    }

    @Override
    public final Object get(int i) {
        return this.elements[i];
    }
}
