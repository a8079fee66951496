/*
 * A read-only list view over a shared array in which the list element i sits at elements[offset +
 * 2i], so only every second slot is exposed. The size is the stored length and is not checked
 * against the array.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbj;
import com.google.android.gms.internal.play_billing.zzbw;

import java.util.Objects;

public final class PairedElementList extends zzbw {
    public final transient int length;
    public final transient Object[] elements;
    public final transient int offset;

    public PairedElementList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    // Elements sit at every second slot of the array, starting at offset.
    @Override
    public final Object get(int i) {
        zzbj.a(i, this.length);
        // Example: offset 1 and i 2 read slot 5. An index past the array end throws
        // ArrayIndexOutOfBoundsException.
        Object obj = this.elements[i + i + this.offset];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final boolean m() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
