package unnamed;

import java.util.ListIterator;

/**
 * Walks a TransformedList: moves over the source list and gives each element through the list's
 * mapping (an ElementFunction in mode 0, a zzgub otherwise). The view is read-only apart from remove.
 */
public class TransformedListIterator implements ListIterator {
    public final TransformedList owner;
    public final ListIterator backing;
    public final int kind;

    public TransformedListIterator(TransformedList owner, ListIterator backing, int kind) {
        this.owner = owner;
        this.backing = backing;
        this.kind = kind;
    }

    private Object map(Object element) {
        return owner.mode == 0 ? ((ElementFunction) owner.mapper).apply(element)
                : ((com.google.android.gms.internal.ads.zzgub) owner.mapper).apply(element);
    }

    @Override
    public boolean hasNext() {
        return backing.hasNext();
    }

    @Override
    public Object next() {
        return map(backing.next());
    }

    @Override
    public boolean hasPrevious() {
        return backing.hasPrevious();
    }

    @Override
    public Object previous() {
        return map(backing.previous());
    }

    @Override
    public int nextIndex() {
        return backing.nextIndex();
    }

    @Override
    public int previousIndex() {
        return backing.previousIndex();
    }

    @Override
    public void remove() {
        backing.remove();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("set() is not supported by a transformed list");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("add() is not supported by a transformed list");
    }
}
