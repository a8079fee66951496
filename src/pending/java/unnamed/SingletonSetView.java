/*
 * Set view that always reports size one. Membership is answered by the lookup map, while iteration
 * and copying come from the entry list.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcv;

import java.util.Iterator;

public final class SingletonSetView
extends zzcv {

    public final transient LookupMap map;
    public final transient EntryList entries;

    public SingletonSetView(LookupMap map, EntryList entries) {
        this.map = map;
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object object) {
        // A key mapped to null counts as absent, even if it appears in the entries.
        Object object2 = this.map.get(object);
        return object2 != null;
    }

    @Override
    public final int d(int n, Object[] objectArray) {
        return this.entries.copyInto(n, objectArray);
    }

    @Override
    public final ReadOnlyListIterator i_3() {
        // Both iterators start at position 0 of the entry list.
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        // Constant 1, whatever the entry list holds.
        return 1;
    }

    @Override
    public final Iterator iterator() {
        return this.entries.listIterator(0);
    }
}
