/*
 * Exposes the pairs of an EntryArray as indexed immutable map entries, one entry per key and value
 * pair, so size is the pair count rather than the backing array length.
 */
package unnamed;

import com.google.android.gms.internal.fitness.zzfo;
import com.google.android.gms.internal.fitness.zzfw;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntrySet extends zzfw {
    public final EntryArray source;

    public ImmutableEntrySet(EntryArray entryArray) {
        this.source = entryArray;
    }

    @Override
    public final Object get(int i) {
        EntryArray source = this.source;
        zzfo.a(i, source.size);
        // Keys and values are stored interleaved: key at 2*i, value at 2*i+1
        Object[] array = source.keysAndValues;
        int i2 = i + i;
        Object obj = array[i2];
        // A null key or value throws NullPointerException instead of producing an entry.
        Objects.requireNonNull(obj);
        Object obj2 = array[i2 + 1];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }

    @Override
    public final int size() {
        return this.source.size;
    }
}
