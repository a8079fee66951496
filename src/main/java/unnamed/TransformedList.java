/*
 * Read-through list view that passes each element of the source list through a mapper when it is
 * read or removed. The mode set by the constructor decides whether the mapper is called as an
 * ElementFunction or as a zzgub. size, isEmpty and removeRange go straight to the source, so the
 * view never holds elements of its own. Iteration wraps the source's list iterator in an iterator
 * type chosen by the same mode.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgub;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class TransformedList extends AbstractList implements RandomAccess, Serializable {
    /**
     * Fixed at construction: 0 for the ElementFunction constructor and 1 for the zzgub one. Every
     * switch sends other values to the mode 1 path.
     */
    public final int mode;
    public final List source;
    public final Object mapper;

    public TransformedList(List list, ElementFunction function) {
        this.mode = 0;
        // Throws NullPointerException for a null list. The function is not checked here.
        list.getClass();
        this.source = list;
        this.mapper = function;
    }

    @Override
    public final Object get(int i) {
        int i2 = this.mode;
        List list = this.source;
        switch (i2) {
            case 0:
                // Maps on every read with no caching, so with a doubling mapper over [1, 2, 3]
                // each call to get(1) applies the mapper to 2 again.
                return ((ElementFunction) this.mapper).apply(list.get(i));
            default:
                return ((zzgub) this.mapper).apply(list.get(i));
        }
    }

    @Override
    public final boolean isEmpty() {
        int i = this.mode;
        List list = this.source;
        switch (i) {
            case 0:
                return list.isEmpty();
            default:
                return list.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        int i = this.mode;
        switch (i) {
            case 0:
                return listIterator();
            default:
                return listIterator();
        }
    }

    @Override
    public final ListIterator listIterator(int i) {
        int i2 = this.mode;
        List list = this.source;
        switch (i2) {
            case 0:
                // Iteration starts at the source's own iterator at position i, so it reflects the
                // source's current contents.
                return new TransformedListIterator(this, list.listIterator(i), 0);
            default:
                return new MappedListIterator(this, list.listIterator(i), 0);
        }
    }

    @Override
    public final Object remove(int i) {
        int i2 = this.mode;
        List list = this.source;
        switch (i2) {
            case 0:
                // Removes from the source and returns the mapped form of the removed element.
                return ((ElementFunction) this.mapper).apply(list.remove(i));
            default:
                return ((zzgub) this.mapper).apply(list.remove(i));
        }
    }

    @Override
    public final void removeRange(int i, int i2) {
        int i3 = this.mode;
        List list = this.source;
        switch (i3) {
            case 0:
                // Clears through a subList view of the source, so the removed elements are never
                // mapped.
                list.subList(i, i2).clear();
                return;
            default:
                list.subList(i, i2).clear();
                return;
        }
    }

    @Override
    public final int size() {
        int i = this.mode;
        List list = this.source;
        switch (i) {
            case 0:
                return list.size();
            default:
                return list.size();
        }
    }

    /**
     * Same wiring as the first constructor, but with mode 1, so get and remove cast the mapper to
     * zzgub.
     */
    public TransformedList(List list, zzgub function) {
        this.mode = 1;
        list.getClass();
        this.source = list;
        this.mapper = function;
    }
}
