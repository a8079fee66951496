/*
 * An entry-set view over a SingleEntryMap whose size is fixed at 1, whatever the length of
 * entries. Iteration, i_3 and d all forward to m(), and contains checks membership against the
 * map.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzs;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet2 extends zzs {
    public final transient SingleEntryMap map;
    public final transient int count;
    public final transient Object[] entries;

    public ImmutableMapEntrySet2(SingleEntryMap map, Object[] entries) {
        this.map = map;
        this.entries = entries;
        this.count = 1;
    }

    /**
     * Returns true only for a Map.Entry whose value is non-null and equal to map.get(key);
     * null-valued entries always return false.
     */
    public final boolean contains(Object o) {
        boolean found = false;
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        Object key = entry.getKey();
        Object value = entry.getValue();
        if (!(value == null || !value.equals(this.map.get(key)))) {
            found = true;
        }
        return found;
    }

    public final int d(Object[] array) {
        return m().d(array);
    }

    public final Iterator iterator() {
        return m().listIterator(0);
    }

    public final ReadOnlyListIterator i_3() {
        return m().listIterator(0);
    }

    public final int size() {
        return this.count;
    }
}
