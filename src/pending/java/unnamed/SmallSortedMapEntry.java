/*
 * Mutable map entry ordered by its Comparable key and tied to a SortedEntryMap. The map must
 * permit changes before setValue replaces the value. equals and hashCode follow the Map.Entry
 * contract, so this entry equals any Map.Entry with an equal key and value, whatever its class.
 */
package unnamed;

import java.util.Map;

public final class SmallSortedMapEntry implements Map.Entry, Comparable {
    public final SortedEntryMap map;
    public final Comparable key;
    public Object value;

    public SmallSortedMapEntry(SortedEntryMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        // Only keys are compared. A non-SmallSortedMapEntry argument throws ClassCastException,
        // and a null key here throws NullPointerException.
        return this.key.compareTo(((SmallSortedMapEntry) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object otherKey = entry.getKey();

            // Null-safe match, where null equals only null. The value is checked only after the
            // keys match.
            if (this.key == null ? otherKey == null : this.key.equals(otherKey)) {
                Object otherValue = entry.getValue();

                if (this.value == null ? otherValue == null : this.value.equals(otherValue)) {
                    return true;
                }
            }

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
        Comparable key = this.key;
        int i;

        if (key == null) {
            i = 0;
        } else {
            i = key.hashCode();
        }
        Object value = this.value;

        int j;

        if (value == null) {
            j = 0;
        } else {
            j = value.hashCode();
        }
        // XOR of the two hashes with 0 for null, so the key "a" with a null value hashes the same
        // as "a" alone.
        return i ^ j;
    }

    @Override
    public final Object setValue(Object value) {
        // If checkMutable throws, the old value stays in place because nothing has been assigned
        // yet.
        this.map.checkMutable();
        Object result = this.value;

        this.value = value;
        return result;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
