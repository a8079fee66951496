/*
 * Base for a list iterator over a fixed number of positions. Subclasses supply only get(i). The
 * shared index cursor moves forward in next and backward in previous, and both end checks are
 * derived from it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;
import com.google.android.gms.internal.ads.zzhab;

public abstract class IndexedListIterator2 extends zzhab {
    public final int size;
    /**
     * Cursor between elements: next reads the element at index and previous reads the one before
     * it, so the value always stays within 0..size.
     */
    public int index;

    public IndexedListIterator2(int i, int i2) {
        zzguk.j(i2, i);
        this.size = i;
        this.index = i2;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    public abstract Object get(int i);

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        if (hasNext()) {
            // Reads at the current index and then advances, so with size 3 and index 0 the calls
            // return get(0), get(1) and get(2).
            return get(this.index++);
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            // Steps back first and then reads, so after one next from 0 a call to previous returns
            // get(0) again.
            return get(--this.index);
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Is -1 when the cursor is at the start, which the list iterator contract allows.
        return this.index - 1;
    }
}
