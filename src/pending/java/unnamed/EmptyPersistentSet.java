/*
 * Immutable set backed by a MapBase node: membership and size come from the node, and iteration
 * starts from keyValue. EMPTY uses ConfigAdapter.MARKER as both keyValue and sentinel, over
 * MapBase.EMPTY.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyPersistentSet
extends BaseSet
implements ImmutableSet {
    public static final EmptyPersistentSet EMPTY;
    public final Object keyValue;
    public final Object sentinel;
    public final MapBase node;

    static {
        ConfigAdapter configAdapter;
        EMPTY = new EmptyPersistentSet(configAdapter = ConfigAdapter.MARKER, configAdapter, MapBase.EMPTY);
    }

    public EmptyPersistentSet(Object object, Object object2, MapBase mapBase) {
        this.keyValue = object;
        this.sentinel = object2;
        this.node = mapBase;
    }

    @Override
    public final boolean contains(Object object) {
        return this.node.containsKey(object);
    }

    @Override
    public final int getSize() {
        return this.node.size;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a fresh SequenceIterator, so separate iterations don't share position.
        return new SequenceIterator(this.keyValue, this.node);
    }
}
