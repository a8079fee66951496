/*
 * A bidirectional list iterator over a zzaz list that keeps its cursor between elements. next
 * reads at position and then advances; previous steps back and then reads. The size is captured
 * once in the constructor, so hasNext compares against that snapshot rather than the list's
 * current size.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzap;
import com.google.android.gms.internal.fido.zzaz;
import com.google.android.gms.internal.fido.zzcc;

public final class IndexedListIterator extends zzcc {

    public final int size;
    public int position;
    public final zzaz list;

    public IndexedListIterator(zzaz list, int i) {
        int size = list.size();

        // The start index may equal size, which puts the cursor after the last element; anything
        // outside 0..size fails before any field is set.
        if (i < 0 || i > size) {
            CameraLog.throwOutOfBounds(zzap.c(i, size, "index"));
            // If the helper returns, throw null still raises a NullPointerException, so
            // construction never completes with a bad index.
            throw null;
        }
        this.size = size;
        this.position = i;
        this.list = list;
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    public final boolean hasNext() {
        return this.position < this.size;
    }

    public final boolean hasPrevious() {
        return this.position > 0;
    }

    public final Object next() {
        if (hasNext()) {
            Object temp = elementAt(this.position);
            // Example: with size 3 and position 2, next returns element 2 and leaves position at
            // 3, so hasNext turns false.
            this.position++;
            return temp;
        } else {
            TypedDispatcher.throwNoSuchElement();
            // If the helper returns, null is returned and position stays unchanged.
            return null;
        }
    }

    public final int nextIndex() {
        return this.position;
    }

    public final Object previous() {
        if (hasPrevious()) {
            this.position--;
            return elementAt(this.position);
        } else {
            TypedDispatcher.throwNoSuchElement();
            return null;
        }
    }

    public final int previousIndex() {
        // This is -1 when the cursor is at the start.
        return this.position - 1;
    }
}
