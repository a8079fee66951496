package unnamed;

import com.google.android.gms.internal.drive.zzjc;
import com.google.android.gms.internal.drive.zzjj;

/**
 * Iterator over the elements of a zzjc
 */
public final class RecordIterator implements zzjj {
    public int index;
    public final zzjc source;
    public final int size;

    public RecordIterator(zzjc recordCursor) {
        this.source = recordCursor;
        this.index = 0;
        this.size = recordCursor.size();
    }

    /**
     * Checks if there are more items in the collection
     */
    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    /**
     * Returns the next element of the collection
     */
    @Override
    public final Object next() {
        int localIndex = this.index;
        if (localIndex < this.size) {
            int i = localIndex;
            this.index = i + 1;
            return this.source.m(i);
        }
        TypedDispatcher.throwNoSuchElement();
        return null;
    }

    /**
     * remove is not supported
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
