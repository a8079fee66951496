/*
 * A shared, stateless empty sequence. listIterator ignores its index and returns this same
 * singleton, and iterator hands out EmptyIteratorHolder.INSTANCE.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements IndexedIterable, IterableHolder {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final IndexedIterable listIterator(int index) {
        return INSTANCE;
    }

    public final Iterator iterator() {
        return EmptyIteratorHolder.INSTANCE;
    }
}
