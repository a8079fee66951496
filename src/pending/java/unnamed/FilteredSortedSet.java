/*
 * A SortedSet view over a delegate set that exposes only the elements accepted by a zzgul
 * predicate. first() scans upward through the delegate until an element passes, and last() narrows
 * downward with headSet until one passes. headSet, subSet and tailSet wrap the delegate's range
 * views with the same predicate, so they stay filtered too.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgul;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSetBase implements SortedSet {
    public FilteredSortedSet(Set set, zzgul zzgulVar) {
        super(set, zzgulVar);
    }

    @Override // java.util.SortedSet
    public final Comparator comparator() {
        return ((SortedSet) this.delegate).comparator();
    }

    @Override // java.util.SortedSet
    public final Object first() {
        // A linear scan in ascending order; when no element passes,
        // TypedDispatcher.throwNoSuchElement is called.
        Iterator it = this.delegate.iterator();
        it.getClass();
        zzgul zzgulVar = this.predicate;
        zzgulVar.getClass();
        while (it.hasNext()) {
            Object next = it.next();
            if (zzgulVar.zza(next)) {
                return next;
            }
        }
        TypedDispatcher.throwNoSuchElement();
        return null;
    }

    @Override // java.util.SortedSet
    public final SortedSet headSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) this.delegate).headSet(obj), this.predicate);
    }

    @Override // java.util.SortedSet
    public final Object last() {
        SortedSet sortedSet = (SortedSet) this.delegate;
        // Walks down one element at a time. For example, with delegate {1,2,3,4} and an odd-only
        // predicate, 4 fails, headSet(4) is {1,2,3}, and 3 is returned. If nothing passes, last()
        // on the emptied head set throws NoSuchElementException.
        while (true) {
            Object last = sortedSet.last();
            if (this.predicate.zza(last)) {
                return last;
            }
            sortedSet = sortedSet.headSet(last);
        }
    }

    @Override // java.util.SortedSet
    public final SortedSet subSet(Object obj, Object obj2) {
        return new FilteredSortedSet(((SortedSet) this.delegate).subSet(obj, obj2), this.predicate);
    }

    @Override // java.util.SortedSet
    public final SortedSet tailSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) this.delegate).tailSet(obj), this.predicate);
    }
}
