package unnamed;

import java.util.Iterator;

/**
 * Values view of a MapBase: contains and size read through to the map, and iteration starts from
 * the map's root node.
 */
public final class MapValuesView extends BaseCollection {
    public final MapBase map;

    public MapValuesView(MapBase map) {
        this.map = map;
    }

    @Override
    public final boolean contains(Object value) {
        MapBase map = this.map;
        return map.containsValue(value);
    }

    @Override
    public final int getSize() {
        MapBase map = this.map;
        // getClass() null-checks the map before its size field is read.
        map.getClass();
        return map.size;
    }

    @Override
    public final Iterator iterator() {
        MapNode root = this.map.root;
        // Each iterator() call builds a fresh array of eight PairIterator(2) instances and hands
        // it to MapValuesIterator with the root.
        NodeIterator[] iterators = new NodeIterator[8];
        for (int i = 0; i < 8; i++) {
            iterators[i] = new PairIterator(2);
        }
        return new MapValuesIterator(root, iterators);
    }
}
