/*
 * Adapts a zzgxm list to IndexedListIterator2, passing its size and start index up and reading
 * elements by position.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgxm;

public final class ListWrapper extends IndexedListIterator2 {
    public final zzgxm list;

    public ListWrapper(zzgxm zzgxmVar, int i) {
        super(zzgxmVar.size(), i);
        this.list = zzgxmVar;
    }

    @Override
    public final Object get(int i) {
        return this.list.get(i);
    }
}
