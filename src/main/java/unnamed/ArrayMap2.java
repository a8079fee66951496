package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.util.Collection;

/**
 * A Map over SimpleArrayMap: androidx's ArrayMap (its entry, key and value views are created on
 * first use and then reused).
 */
public class ArrayMap2 extends ArrayMap {

    public ArrayMap2() {
        super(0);
    }

    public ArrayMap2(int initialCapacity) {
        super(initialCapacity);
    }

    public ArrayMap2(SimpleArrayMap simpleArrayMap) {
        super(simpleArrayMap);
    }

    /**
     * Stops at the first missing key. An empty collection yields true.
     */
    public final boolean containsAllKeys(Collection collection) {
        return containsAll(collection);
    }

    /**
     * Removes each key in turn and returns true only if the size differs afterwards. Keys that are
     * not present are skipped without error.
     */
    public final boolean removeAllKeys(Collection collection) {
        return removeAll(collection);
    }
}
