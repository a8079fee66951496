/*
 * Iterable that pairs an IndexedIterable delegate with a non-negative count and iterates through a
 * SkippingReadOnlyIterator built over itself. repeatWith adds to the count by making a new
 * instance around the same delegate, so chained calls do not nest wrappers.
 */
package unnamed;

import java.util.Iterator;

public final class RepeatedIterable implements IndexedIterable, IterableHolder {
    public final IndexedIterable delegate;
    public final int count;

    public RepeatedIterable(IndexedIterable indexedIterable, int i) {
        indexedIterable.getClass();
        this.delegate = indexedIterable;
        this.count = i;
        // A negative count is rejected after the fields are assigned. The helper is expected to
        // throw, and throw null is reached only if it returns.
        if (i < 0) {
            Preconditions4.throwWithValue(i, 46, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override // unnamed.IndexedIterable
    public final IndexedIterable repeatWith(int i) {
        int i2 = this.count + i;
        // A negative sum means the addition overflowed, for example Integer.MAX_VALUE + 1, so this
        // instance is wrapped as the delegate instead of merging the counts. A negative i that
        // makes the sum negative reaches the same branch, and the constructor then rejects i.
        if (i2 < 0) {
            return new RepeatedIterable(this, i);
        }
        // Normal case: a count of 3 with repeatWith(2) gives the same delegate with a count of 5.
        return new RepeatedIterable(this.delegate, i2);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new SkippingReadOnlyIterator(this);
    }
}
