/*
 * List view that maps each stored Integer to a k1 level on access: 0 gives UNKNOWN, 1 gives MAX, 2
 * gives LEVEL_PLAY and any other value gives UNRECOGNIZED. Size follows the backing list, and
 * AbstractList makes the view read-only.
 */
package unnamed;

import com.moloco.sdk.k1;

import java.util.AbstractList;
import java.util.List;

public final class EnumMappingList extends AbstractList {
    public final ValueConverter converter;
    public final List values;

    public EnumMappingList(List list, ValueConverter valueConverter) {

       values = list;
        converter = valueConverter;
    }

    public final Object get(int i) {
        Object obj = this.values.get(i);
        ((com.moloco.sdk.h1) this.converter).getClass();
        // A null element throws NullPointerException on unboxing, and a non-Integer element throws
        // ClassCastException.
        int intValue = ((Integer) obj).intValue();
        k1 level = null;
        if (intValue == 0) {
            level = k1.UNKNOWN;
        } else if (intValue == 1) {
            level = k1.MAX;
        } else if (intValue == 2) {
            level = k1.LEVEL_PLAY;
        }
        if (level == null) {
            level = k1.UNRECOGNIZED;
        }
        return level;
    }

    public final int size() {
        return this.values.size();
    }
}
