/*
 * Comparator that reverses the ordering held in zzabc.k, with its hash and text derived from that
 * ordering.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabc;
import com.google.android.gms.internal.ads.zzgzg;

import java.io.Serializable;

public final class ReverseOrdering extends zzgzg implements Serializable {
    public ReverseOrdering() {
        super(0);
    }

    @Override
    public final int compare(Object obj, Object obj2) {

        // The arguments are swapped: if zzabc.k places a before b, compare(a, b) here is positive,
        // so a sort gives the reverse order.
        return zzabc.k.compare(obj2, obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof ReverseOrdering) {
            ForwardOrdering ordering = zzabc.k;

            return ordering.equals(ordering);
        }


        return false;
    }

    @Override
    public final int hashCode() {
        return -zzabc.k.hashCode();
    }

    @Override
    public final String toString() {
        // The text is the forward ordering's string with ".reverse()" appended.
        return zzabc.k.toString().concat(".reverse()");
    }
}
