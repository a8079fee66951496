/*
 * Map over ClientHolder keys and Value values that answers lookups made with keys of any other
 * type without consulting the backing map: false, null, or the given default. build() hands out an
 * EntrySetView and caches it, making a new one only when the map's node has changed.
 */
package unnamed;

public final class EntrySetMap extends ForwardingMap {

    public EntrySetView entrySetView;

    public EntrySetMap(EntrySetView monitor) {
        super(monitor);
        this.entrySetView = monitor;
    }

    @Override
    public final MapBase buildMap() {
        return build();
    }

    @Override
    public final boolean containsKey(Object obj) {
        return (obj instanceof ClientHolder) && super.containsKey((ClientHolder) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return (obj instanceof Value) && super.containsValue((Value) obj);
    }

    @Override
    public final EntrySetView build() {
        EntrySetView entrySetView;
        Node node = this.node;
        EntrySetView entrySetView2 = this.entrySetView;
        // A changed node makes the cached view stale, so a new view over the current node and size
        // is built and ownership is reset to a fresh MultiFacade(3).
        if (node != entrySetView2.node) {
            this.ownership = new MultiFacade(3);
            entrySetView2 = new EntrySetView(this.node, size);
        }
        entrySetView = entrySetView2;
        this.entrySetView = entrySetView;
        return entrySetView;
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof ClientHolder)) {
            return null;
        }
        return (Value) super.get((ClientHolder) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof ClientHolder)) {
            return obj2;
        }
        return (Value) super.getOrDefault((ClientHolder) obj, (Value) obj2);
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof ClientHolder)) {
            return null;
        }
        return (Value) super.remove((ClientHolder) obj);
    }
}
