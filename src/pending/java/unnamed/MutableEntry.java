/*
 * A Map.Entry whose key is fixed and whose value can be replaced. equals and hashCode follow the
 * Map.Entry contract, so it matches any other entry with an equal key and value.
 */
package unnamed;

import java.util.Map;

public final class MutableEntry implements Map.Entry, MutableEntryMarker {

    public final Object key;
    public Object value;

    public MutableEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any entry type matches, not only MutableEntry; key and value equality is delegated to
        // ObjectEquality.areEqual.
        if (obj != null && obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            return ObjectEquality.areEqual(entry.getKey(), this.key) && ObjectEquality.areEqual(entry.getValue(), this.value);
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object obj = this.key;
        // A null key or value counts as 0. For example, key hash 1 and value
        // hash 2 give 3.
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.value;
        return hashCode ^ (obj2 == null ? 0 : obj2.hashCode());
    }

    @Override
    public final Object setValue(Object obj) {
        // Returns the value being replaced, as Map.Entry.setValue requires.
        Object old = this.value;
        this.value = obj;
        return old;
    }

    @Override
    public final String toString() {
        // Key "a" and value 1 give "a=1"; a null key or value prints as null.
        return this.key + "=" + this.value;
    }
}
