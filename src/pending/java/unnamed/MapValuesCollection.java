/*
 * Live view of the values of a backing map: a BuilderMap when kind is 0 and a NodeMap otherwise.
 * Reads, removal and clear go straight to the map, so changes show up on both sides. Adding is
 * rejected for both kinds. For kind 0, each removing method calls checkMutable on the map before
 * changing anything.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends AbstractCollection implements Collection, ChartValueSource {
    public final Object source;
    /**
     * 0 selects BuilderMap handling; every other value treats source as a NodeMap.
     */
    public final int kind;

    @Override
    public final boolean add(Object element) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection elements) {
        switch (this.kind) {
            case 0:
                elements.getClass();
                throw new UnsupportedOperationException();
            default:
                // AbstractCollection.addAll calls add for each element, so a non-empty argument
                // still throws, and an empty one returns false.
                return super.addAll(elements);
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((BuilderMap) this.source).clear();
                break;
            default:
                ((NodeMap) this.source).clear();
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                return ((BuilderMap) this.source).containsValue(element);
            default:
                return ((NodeMap) this.source).containsValue(element);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((BuilderMap) this.source).isEmpty();
            default:
                // Falls back to AbstractCollection, which tests size() == 0 and so reads the
                // NodeMap size field.
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                BuilderMap map = ((BuilderMap) this.source);
                map.getClass();
                return new BuilderMapIterator(map, 2);
            }
            default: {
                NodeMap map = ((NodeMap) this.source);
                // Eight PairIterator(2) helpers are created for each new iterator and handed to
                // NodeMapIterator.
                PairIteratorBase[] iters = new PairIteratorBase[8];

                for (int index = 0; index < 8; ++index) {
                    iters[index] = new PairIterator(2);
                }

                return new NodeMapIterator(map, iters);
            }
        }
    }

    @Override
    public boolean remove(Object element) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                BuilderMap map = ((BuilderMap) this.source);
                map.checkMutable();
                // Uses the index that indexOf reports for the element. A negative index means no
                // match, and the map is left unchanged.
                int eleIndex = map.indexOf(element);
                if (eleIndex < 0) {
                    z = false;
                } else {
                    map.removeAt(eleIndex);
                    z = true;
                }
                return z;
            default:
                return super.remove(element);
        }
    }

    @Override
    public boolean removeAll(Collection elements) {
        switch (this.kind) {
            case 0:
                elements.getClass();
                ((BuilderMap) this.source).checkMutable();
                return super.removeAll(elements);
            default:
                return super.removeAll(elements);
        }
    }

    @Override
    public boolean retainAll(Collection elements) {
        switch (this.kind) {
            case 0:
                elements.getClass();
                ((BuilderMap) this.source).checkMutable();
                return super.retainAll(elements);
            default:
                return super.retainAll(elements);
        }
    }

    @Override
    public final int size() {
        int size;
        switch (this.kind) {
            case 0:
                // Size is read straight from the backing map's size field, so it always matches
                // the map.
                size = ((BuilderMap) this.source).size;
                break;
            default:
                size = ((NodeMap) this.source).size;
        }
        return size;
    }

    public MapValuesCollection(Object source, int kind) {
        super();
        this.kind = kind;
        this.source = source;
    }
}
