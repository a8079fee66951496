/*
 * A list view over a PackedImmutableMap whose backing array stores keys and values side by side.
 * Each get builds an immutable entry from a key and its value, and size is the map's entry count.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbj;
import com.google.android.gms.internal.play_billing.zzbw;

import java.util.AbstractMap;

public final class ImmutableMapEntrySet extends zzbw {
    public final PackedImmutableMap source;

    public ImmutableMapEntrySet(PackedImmutableMap source) {
        this.source = source;
    }

    @Override
    public final Object get(int index) {
        PackedImmutableMap map = this.source;
        zzbj.a(index, map.entryCount);
        // keys and values alternate in the backing array
        Object[] entries = map.alternatingKeysAndValues;
        // Entry i sits at slots 2i and 2i+1. idx is even, so idx | 1 equals idx + 1, and index 3
        // reads slots 6 and 7.
        int idx = index << 1;
        Object key = entries[idx];
        // A null key or value throws NullPointerException here, before the entry is created.
        key.getClass();
        Object value = entries[idx | 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.source.entryCount;
    }

    @Override
    public final boolean m() {
        return true;
    }
}
