/*
 * Adapts an iterator of strings into one that wraps each element in a new zzas. hasNext passes
 * straight through, and next casts to String, so a non-string element throws.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzas;

import java.util.Iterator;

public final class StringIterator2 implements Iterator {

    public final Iterator delegate;

    public StringIterator2(Iterator iterator) {
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return new zzas((String) this.delegate.next());
    }
}
