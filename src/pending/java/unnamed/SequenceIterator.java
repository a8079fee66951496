/*
 * One iterator with three modes chosen by the constructor. Mode 0 walks a GeneratorSequence: it
 * calls the seed supplier first, then applies the next function to each returned element, and
 * stops at the first null. Mode 1 delegates to a SequenceBuilderIterator produced from a coroutine
 * over a MutableItemList, and only this mode supports remove. Mode 2 walks a persistent set stored
 * in a map, following each entry's next link and counting visited elements against the map size.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public final class SequenceIterator implements Iterator, MappedMarker {
    public final Object source;
    public Object current;
    public final int mode;
    /**
     * In mode 0: -2 means not yet seeded, -1 means the next value is still to be computed, 0 means
     * finished and 1 means a value is ready. In mode 1 it is the index remove() deletes, or -1. In
     * mode 2 it counts elements returned so far.
     */
    public int state;

    public SequenceIterator(GeneratorSequence iterator) {
        this.mode = 0;
        this.source = iterator;
        this.state = -2;
    }

    public SequenceIterator(MutableItemList iterable) {
        this.mode = 1;
        this.source = iterable;
        this.state = -1;
        // The coroutine receives this iterator, and current holds the resulting
        // SequenceBuilderIterator that hasNext and next delegate to.
        this.current = StringResolver.sequenceIterator(new BitScanCoroutine(iterable, this, null));
    }

    /**
     * Mode 2 starts from the given first key and a visited count of 0.
     */
    public SequenceIterator(Object iterator, Map map) {
        this.mode = 2;
        this.source = map;
        this.current = iterator;
    }

    /**
     * Used only by mode 0. A null result ends the sequence by setting state to 0, and a non-null
     * result marks it ready with 1.
     */
    public void advance() {
        Object result;
        if (this.state == -2) {
            result = ((Supplier2) ((GeneratorSequence) this.source).seedSupplier).invoke();
        } else {
            Function2 transformer = ((GeneratorSequence) this.source).nextFunction;
            Object current = this.current;
            current.getClass();
            result = transformer.invoke(current);
        }
        this.current = result;
        this.state = result == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.state < 0) {
                    advance();
                }
                if (this.state == 1) {
                    return true;
                } else {
                    return false;
                }
            case 1:
                if (((SequenceBuilderIterator) this.current).hasNext()) {
                    return true;
                } else {
                    return false;
                }
            default:
                if (this.state < ((Map) this.source).size()) {
                    return true;
                } else {
                    return false;
                }
        }
    }

    @Override
    public final Object next() {
        int i = this.mode;
        Object current = null;
        switch (i) {
            case 0:
                // The value is produced lazily, so next() works even without a prior hasNext()
                // call.
                if (this.state < 0) {
                    advance();
                }
                if (this.state != 0) {
                    Object cur = this.current;
                    cur.getClass();
                    // Resetting to -1 makes the next hasNext() or next() derive the following
                    // element from the one just returned.
                    this.state = -1;
                    return cur;
                } else {
                    TypedDispatcher.throwNoSuchElement();
                    break;
                }
            case 1:
                return ((SequenceBuilderIterator) this.current).next();
            default:
                if (hasNext()) {
                    Object current2 = this.current;
                    this.state += 1;
                    // Each key maps to a LinkedEntry whose next field names the following key. A
                    // missing entry means the key's hash no longer finds it, so iteration stops
                    // with ConcurrentModificationException.
                    Object obj = ((Map) this.source).get(current2);
                    if (obj != null) {
                        this.current = ((LinkedEntry) obj).next;
                        return current2;
                    } else {
                        throw new ConcurrentModificationException("Hash code of an element (" + current2 + ") has changed after it was added to the persistent set.");
                    }
                } else {
                    TypedDispatcher.throwNoSuchElement();
                }
        }
        return current;
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                int state = this.state;
                // remove() deletes from the list only when state holds an index, then resets it to
                // -1, so a second remove() in a row does nothing.
                if (state != -1) {
                    ((MutableItemList) this.source).removeAt(state);
                    this.state = -1;
                }
                return;
        }
    }
}
