/*
 * Immutable key-value pair implementing Map.Entry, with mutable next and previous links for
 * chaining nodes in both directions. Two nodes are equal when the other object is a MapEntryNode
 * with an equal key and value. The hash is the key hash XOR the value hash, and setValue always
 * throws. Key and value must be non-null, because equals and hashCode call methods on them
 * directly.
 */
package unnamed;

import java.util.Map;

public final class MapEntryNode implements Map.Entry {
    public final Object key;
    public final Object value;
    public MapEntryNode next;

    public MapEntryNode previous;

    public MapEntryNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
    @Override public final boolean equals(Object obj) {

        if (obj == this) {
            return true;
        } else if (!(obj instanceof MapEntryNode)) {
            return false;
        } else {
            MapEntryNode node = (MapEntryNode) obj;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }
    }
    @Override public final Object getKey() {
        return this.key;
    }
    @Override public final Object getValue() {
        return this.value;
    }
    @Override public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }
    @Override public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }@Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
