/*
 * Merges a list field found at a raw memory offset of one object into the same field of another.
 * If both lists hold items, the source's items are appended to the target's list. An empty target
 * takes the source's list object itself. putByte calls p0 on the list at that offset.
 */
package unnamed;

import com.google.android.gms.internal.drive.zzkp;

public final class ListFieldOperations extends MemoryAccessor {
    @Override
    public final void putObject(Object obj, long offset, Object newValue) {
        zzkp result = (zzkp) MemoryAccessor3.getObject(obj, offset);
        zzkp arg = (zzkp) MemoryAccessor3.getObject(newValue, offset);
        int size1 = result.size();
        int size2 = arg.size();
        if (size1 > 0 && size2 > 0) {
            // When Z() returns false, the target is first replaced by l with the combined size,
            // e.g. 2 + 3 = 5, before appending.
            if (!result.Z()) {
                result = result.l(size2 + size1);
            }
            result.addAll(arg);
        }
        // With an empty target, the field ends up pointing at the source's list.
        if (size1 > 0) {
            arg = result;
        }
        MemoryAccessor3.setObject(obj, offset, arg);
    }

    @Override
    public final void putByte(Object obj, long offset) {
        ((zzkp) MemoryAccessor3.getObject(obj, offset)).p0();
    }
}
