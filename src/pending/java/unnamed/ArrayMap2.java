package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A Map over SimpleArrayMap. The entry, key and value views are created on first use and then
 * reused, so every call returns the same view object.
 */
public class ArrayMap2 extends SimpleArrayMap implements Map {
    public EntrySet entrySetView;
    public KeySet keySetView;
    public ValuesCollection valuesView;

    public ArrayMap2() {
        super(0);
    }

    public ArrayMap2(int initialCapacity) {
        super(initialCapacity);
    }

    public ArrayMap2(SimpleArrayMap simpleArrayMap) {
        super(simpleArrayMap);
    }

    @Override
    public final Set entrySet() {
        EntrySet existing = this.entrySetView;
        if (existing != null) {
            return existing;
        }
        EntrySet created = new EntrySet(this, 0);
        this.entrySetView = created;
        return created;
    }

    @Override
    public final Set keySet() {
        KeySet existing = this.keySetView;
        if (existing != null) {
            return existing;
        }
        KeySet created = new KeySet(this);
        this.keySetView = created;
        return created;
    }

    @Override
    public final Collection values() {
        ValuesCollection existing = this.valuesView;
        if (existing != null) {
            return existing;
        }
        ValuesCollection created = new ValuesCollection(this);
        this.valuesView = created;
        return created;
    }

    @Override
    public final void putAll(Map map) {
        b(map.size() + this.c);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Stops at the first missing key. An empty collection yields true.
     */
    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes each key in turn and returns true only if c differs afterwards. Keys that are not
     * present are skipped without error.
     */
    public final boolean removeAllKeys(Collection collection) {
        int i = this.c;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return i != this.c;
    }
}
