/*
 * Adapts a plain Comparator to the zzbr base class, forwarding comparisons, equality, hashing and
 * text to the wrapped comparator.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzbr;

import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorWrapper extends zzbr implements Serializable {
    public final Comparator comparator;

    public ComparatorWrapper(Comparator comparator) {
        super(0);
        // getClass throws NullPointerException for a null comparator, so the field is never null.
        comparator.getClass();
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return comparator.compare(obj, obj2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ComparatorWrapper)) {
            return false;
        }
        ComparatorWrapper orderingTest = (ComparatorWrapper) obj;
        // Two wrappers are equal when their wrapped comparators are equal, which keeps equals
        // consistent with hashCode below.
        return comparator.equals(orderingTest.comparator);
    }

    @Override
    public final int hashCode() {
        return comparator.hashCode();
    }

    @Override
    public final String toString() {
        return comparator.toString();
    }
}
