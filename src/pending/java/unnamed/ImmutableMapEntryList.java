/*
 * Presents the entries of an ImmutableMap as a list of immutable Map.Entry objects, read from the
 * map's flat entries array, where the key for index i sits at 2i and its value at 2i + 1.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzaf;
import com.google.android.gms.internal.mlkit_common.zzt;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableMapEntryList extends zzaf {

    public final ImmutableMap map;

    public ImmutableMapEntryList(ImmutableMap map) {
        super();
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        ImmutableMap map = this.map;
        zzt.a(index, map.size);
        Object[] entries = map.entries;
        // For example, index 3 reads its key from entries[6] and its value from entries[7].
        int keyIndex = index + index;
        Object key = entries[keyIndex];
        // A null key or value slot throws NullPointerException instead of producing an entry.
        Objects.requireNonNull(key);
        Object value = entries[keyIndex + 1];
        Objects.requireNonNull(value);
        // A new SimpleImmutableEntry is built on every call, and its setValue throws
        // UnsupportedOperationException.
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

}
