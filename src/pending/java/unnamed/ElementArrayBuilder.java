/*
 * Builds a growable Object array: elements holds the slots, size counts the filled ones, and
 * shared forces a private copy before the next write. Both add paths call ensureCapacity before
 * writing, so a write never goes past the end of the array.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgxh;
import com.google.android.gms.internal.ads.zzgxi;

import java.util.Arrays;
import java.util.Collection;

public abstract class ElementArrayBuilder extends zzgxh {
    public Object[] elements;
    public int size;
    public boolean shared;

    public ElementArrayBuilder(int i) {
        // The requested capacity is validated before the array is allocated.
        ArgumentChecks.checkNonNegative(i, "initialCapacity");
        this.elements = new Object[i];
        this.size = 0;
    }

    public final void addElement(Object obj) {
        // A null element throws NullPointerException here, before capacity or size change.
        obj.getClass();
        ensureCapacity(1);
        Object[] elements = this.elements;
        int i = this.size;
        this.size = i + 1;
        elements[i] = obj;
    }

    public final void addAll(Iterable iterable) {
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            ensureCapacity(collection.size());
            if (collection instanceof zzgxi) {
                // The returned value becomes the new size, with the copy starting at the current
                // size.
                this.size = ((zzgxi) collection).o(this.elements, this.size);
                return;
            }
        }
        for (Object obj : iterable) {
            a(obj);
        }
    }

    public final void ensureCapacity(int i) {
        int length = this.elements.length;
        int newCapacity = zzgxh.b(length, this.size + i);
        // A shared array is copied even when no growth is needed, and clearing the flag means
        // later writes reuse that copy.
        if (newCapacity > length || this.shared) {
            this.elements = Arrays.copyOf(this.elements, newCapacity);
            this.shared = false;
        }
    }
}
