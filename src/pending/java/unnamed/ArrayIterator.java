/*
 * Bidirectional iterator over either a slice of an object array (kind 0) or one repeated object
 * (kind 1). It keeps its cursor in the inherited position field and relies on the inherited
 * hasNext and hasPrevious to decide when to stop.
 */
package unnamed;

public final class ArrayIterator extends IndexedListIterator {
    public final int kind;
    public final Object source;

    public ArrayIterator(Object obj, int i) {
        super(i, 1);
        this.kind = 1;
        this.source = obj;
    }

    public ArrayIterator(Object[] objArr, int i, int i2) {
        super(i, i2);
        this.kind = 0;
        this.source = objArr;
    }

    /**
     * Kind 0 reads, then advances: at position 2 it returns objArr[2] and leaves position at 3.
     * Past the end it calls TypedDispatcher.throwNoSuchElement and returns null only if that call
     * returns.
     */
    @Override
    public final Object next() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                if (hasNext()) {
                    Object[] objArr = (Object[]) obj;
                    int i2 = this.position;
                    this.position = i2 + 1;
                    return objArr[i2];
                }
                TypedDispatcher.throwNoSuchElement();
                return null;
            default:
                if (hasNext()) {
                    this.position++;
                    return obj;
                }
                TypedDispatcher.throwNoSuchElement();
                return null;
        }
    }

    /**
     * Steps back before reading, so right after next returned objArr[2], previous returns
     * objArr[2] again.
     */
    @Override
    public final Object previous() {
        int i = this.kind;
        Object obj2 = this.source;
        switch (i) {
            case 0:
                if (hasPrevious()) {
                    Object[] objArr = (Object[]) obj2;
                    int i2 = this.position - 1;
                    this.position = i2;
                    return objArr[i2];
                }
                TypedDispatcher.throwNoSuchElement();
                return null;
            default:
                if (hasPrevious()) {
                    this.position--;
                    return obj2;
                }
                TypedDispatcher.throwNoSuchElement();
                return null;
        }
    }
}
