/*
 * Bidirectional list iterator over a zzbs list whose cursor sits between elements: next reads at
 * the cursor and then advances, while previous steps back and then reads. The size is captured
 * once in the constructor, so hasNext and hasPrevious test against that fixed count rather than
 * the list's current size.
 */
package unnamed;

import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzbs;
import com.google.android.gms.internal.location.zzbv;

public final class ListIteratorImpl extends zzbv {
    public int index;
    public final int size;
    public final zzbs list;

    public ListIteratorImpl(zzbs list, int index) {
        int size = list.size();
        // The cursor may equal size, which starts iteration after the last element; only values
        // outside 0..size are rejected.
        if (index < 0 || index > size) {
            CameraLog.throwIndexOutOfBounds(zzbm.c(index, size, "index"));
            throw null;
        }
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object getItem(int index) {
        return this.list.get(index);
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Post-increment: with the cursor at 2, this returns element 2 and leaves the cursor
            // at 3.
            return getItem(index++);
        } else {
            TypedDispatcher.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // Pre-decrement: with the cursor at 3, this returns element 2 and leaves the cursor at
            // 2, so a following next returns the same element.
            return getItem(--index);
        } else {
            TypedDispatcher.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final int previousIndex() {
        // This is -1 when the cursor is at the start.
        return index - 1;
    }
}
