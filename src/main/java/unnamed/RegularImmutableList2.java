/*
 * Exposes a fixed-length, read-only list over a shared Object array. Entries are read at a stride
 * of two, starting from an offset.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzaf;
import com.google.android.gms.internal.mlkit_common.zzt;

import java.util.Objects;

public final class RegularImmutableList2 extends zzaf {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public RegularImmutableList2(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        zzt.a(index, this.length);
        // The slot read is 2 × index + offset, so with offset 1, index 3 reads elements[7].
        Object element = this.elements[index + index + this.offset];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public int size() {
        return this.length;
    }
}
