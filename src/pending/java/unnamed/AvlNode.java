/*
 * Map entry that is also a tree node, with parent, children and height, and a link in a circular
 * doubly linked list through next and prev. The no-argument constructor makes the list header, and
 * the four-argument one splices a new node into that ring.
 */
package unnamed;

import java.util.Map;

public final class AvlNode<K, V> implements Map.Entry<K, V> {
    public final K key;
    public AvlNode<K, V> left;
    public AvlNode<K, V> next;
    public AvlNode<K, V> parent;
    public AvlNode<K, V> prev;
    public AvlNode<K, V> right;
    public V value;
    public int height;

    /**
     * A null key with prev and next pointing at the node itself forms an empty ring.
     */
    public AvlNode() {
        this.key = null;
        this.prev = this;
        this.next = this;
    }

    /**
     * Links this node after avlNode3 and before avlNode2 as a height-1 leaf. With header H alone
     * passed as both arguments, H.next and H.prev both become this node.
     */
    public AvlNode(AvlNode<K, V> avlNode, K k, AvlNode<K, V> avlNode2, AvlNode<K, V> avlNode3) {
        this.parent = avlNode;
        this.key = k;
        this.height = 1;
        this.next = avlNode2;
        this.prev = avlNode3;
        avlNode3.next = this;
        avlNode2.prev = this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
            K k = this.key;
            if (k == null ? entry.getKey() == null : k.equals(entry.getKey())) {
                V v = this.value;
                if (v == null ? entry.getValue() == null : v.equals(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final K getKey() {
        return this.key;
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    /**
     * A null key or value counts as 0, so equal entries hash alike, as Map.Entry requires.
     */
    @Override
    public final int hashCode() {
        K k = this.key;
        int i = 0;
        int hashCode = k == null ? 0 : k.hashCode();
        V v = this.value;
        if (v != null) {
            i = v.hashCode();
        }
        return hashCode ^ i;
    }

    /**
     * Null is refused through ArgumentChecks.throwNullPointer; otherwise the replaced value is
     * returned.
     */
    @Override
    public final V setValue(V v) {
        if (v != null) {
            V v2 = this.value;
            this.value = v;
            return v2;
        }
        ArgumentChecks.throwNullPointer("value == null");
        return null;
    }

    @Override
    public final String toString() {
        K k = this.key;
        V v = this.value;
        String valueOf = String.valueOf(k);
        String valueOf2 = String.valueOf(v);
        int length = valueOf.length();
        int length2 = valueOf2.length();
        return ErrorFactory.joinInto(valueOf, "=", new StringBuilder(length + 1 + length2), valueOf2);
    }
}
