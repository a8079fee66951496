/*
 * Map that holds one key-value pair in an array, with the key at index 0 and the value at index 1.
 * The value view, key view and entry set are all built over that same array, with the key view
 * starting at offset 0 and the value view at offset 1.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzr;

public final class SingleEntryMap extends zzr {
    public final transient Object[] entries;

    public SingleEntryMap(Object[] entries) {
        this.entries = entries;
    }

    @Override
    public final AlternatingArrayList a() {
        return new AlternatingArrayList(1, this.entries);
    }

    @Override
    public final MapEntrySet b() {
        return new MapEntrySet(this, this.entries);
    }

    @Override
    public final MapKeySet c() {
        AlternatingArrayList keys = new AlternatingArrayList(0, this.entries);
        return new MapKeySet(this, keys);
    }

    @Override
    public final Object get(Object key) {
        Object value;
        // A null key returns null without reading the array. Otherwise the getClass calls throw
        // NullPointerException when the stored key, or a value whose key matched, is null.
        if (key == null) {
            value = null;
        } else {
            Object storedKey = this.entries[0];
            storedKey.getClass();
            if (storedKey.equals(key)) {
                value = this.entries[1];
                value.getClass();
            } else {
                value = null;
            }
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override
    public final int size() {
        // The size is fixed at 1 whatever the array's length.
        return 1;
    }
}
