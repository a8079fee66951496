package unnamed;

import java.util.Iterator;

public final class SkippingReadOnlyIterator implements Iterator, ReadOnlyMarker {
    public final int mode;
    public final Iterator source;
    public int skipCount;

    public SkippingReadOnlyIterator(RepeatedIterable repeated) {
        this.mode = 0;
        this.source = repeated.delegate.iterator();
        this.skipCount = repeated.count;
    }

    @Override
    public final boolean hasNext() {
        int mode = this.mode;
        Iterator source = this.source;
        switch (mode) {
            case 0:
                while (this.skipCount > 0 && source.hasNext()) {
                    source.next();
                    this.skipCount--;
                }
                return source.hasNext();
            default:
                return source.hasNext();
        }
    }

    @Override
    public final Object next() {
        int mode = this.mode;
        Iterator source = this.source;
        switch (mode) {
            case 0:
                while (this.skipCount > 0 && source.hasNext()) {
                    source.next();
                    this.skipCount--;
                }
                return source.next();
            default:
                int index = this.skipCount;
                this.skipCount = index + 1;
                if (index < 0) {
                    CollectionErrors.throwIndexOverflow();
                    throw null;
                }
                Object item = source.next();
                return new IndexedItem(index, item);
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public SkippingReadOnlyIterator(Iterator source) {
        this.mode = 1;
        source.getClass();
        this.source = source;
    }
}
