/*
 * Shows a zzah list in reverse order without copying it: position i maps to size - 1 - i of the
 * wrapped list. Searches, slicing and size are delegated to the wrapped list, and p() hands back
 * that list itself.
 */
package unnamed;

import com.google.android.gms.internal.common.zzah;
import com.google.android.gms.internal.common.zzr;

public final class ReversedList extends zzah {
    public final transient zzah forward;

    public ReversedList(zzah zzahVar) {
        this.forward = zzahVar;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        return this.forward.contains(obj);
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        zzah zzahVar = this.forward;
        // The first match in reverse order is the last match going forward; e.g. forward [a, b, c]
        // gives lastIndexOf(c) = 2, so indexOf(c) = 3 - 1 - 2 = 0.
        int iLastIndexOf = zzahVar.lastIndexOf(obj);
        if (iLastIndexOf >= 0) {
            return (zzahVar.size() - 1) - iLastIndexOf;
        }
        return -1;
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        zzah zzahVar = this.forward;
        int iIndexOf = zzahVar.indexOf(obj);
        if (iIndexOf >= 0) {
            return (zzahVar.size() - 1) - iIndexOf;
        }
        return -1;
    }

    @Override // com.google.android.gms.internal.common.zzah
    public final zzah subList(int i, int i2) {
        zzah zzahVar = this.forward;
        zzr.b(i, i2, zzahVar.size());
        // Reversed range [i, i2) covers forward range [size - i2, size - i); with size 5,
        // subList(1, 3) takes forward indices 2 and 3.
        return zzahVar.subList(zzahVar.size() - i2, zzahVar.size() - i).p();
    }

    @Override // java.util.List, com.google.android.gms.internal.common.zzai
    public final Object get(int i) {
        zzah zzahVar = this.forward;
        zzr.a(i, zzahVar.size());
        // With size 5, get(0) reads forward index 4 and get(4) reads index 0.
        return zzahVar.get((zzahVar.size() - 1) - i);
    }

    @Override // com.google.android.gms.internal.common.zzah
    public final boolean m() {
        return this.forward.m();
    }

    @Override // com.google.android.gms.internal.common.zzah
    public final zzah p() {
        return this.forward;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.forward.size();
    }
}
