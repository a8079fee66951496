/*
 * Joins two zzzj field lists into one index space of at most 28 positions and gives equal fields a
 * shared int slot. The constructor fills the slots in a single pass, and a() then writes each slot
 * to a zzzq writer in slot order.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaaa;
import com.google.android.gms.internal.measurement.zzyl;
import com.google.android.gms.internal.measurement.zzzc;
import com.google.android.gms.internal.measurement.zzzj;
import com.google.android.gms.internal.measurement.zzzq;

import java.util.Set;

public final class FieldSetIndex extends zzaaa {
    public final zzzj count;
    public final zzzj extension;
    public final int[] length;
    public final int entryCount;

    public FieldSetIndex(zzzj fields, zzzj extensionFields) {
        this.count = fields;
        this.extension = extensionFields;
        int size = fields.a() + extensionFields.a();
        // The limit of 28 keeps the highest marker bit, 1 << (27 + 4) = bit 31, inside an int, and
        // each index up to 27 fits the five low bits read back with & 31.
        boolean withinLimit = size <= 28;
        if (!withinLimit) {
            KeyPath.throwIllegalArgument("metadata size too large");
            throw null;
        }
        this.length = new int[size];
        long seenMask = 0;
        int uniqueCount = 0;
        for (int fieldIndex = 0; fieldIndex < size; fieldIndex++) {
            zzyl field = (zzyl) fieldAt(fieldIndex);
            // A field whose e value adds bits to the mask gets a new slot without any search.
            long mask = seenMask | field.e;
            int match = -1;
            // An unchanged mask means an equal field may already have a slot.
            if (mask == seenMask) {
                for (int slot = 0; slot < uniqueCount; slot++) {
                    if (field.equals(fieldAt(this.length[slot] & 31))) {
                        match = slot;
                        break;
                    }
                }
            }
            if (match != -1) {
                int[] slots = this.length;
                int current = slots[match];
                // The low five bits hold the slot's first index. For a c field, each later equal
                // index sets bit index + 4: equal fields 2 and 6 give 2 | 1 << 10 = 1026, and 1026
                // & 31 = 2. Without c, the later index replaces the slot.
                if (field.c) {
                    slots[match] = current | (1 << (fieldIndex + 4));
                } else {
                    slots[match] = fieldIndex;
                }
                seenMask = mask;
            } else {
                int[] slots = this.length;
                int nextCount = uniqueCount + 1;
                slots[uniqueCount] = fieldIndex;
                uniqueCount = nextCount;
                seenMask = mask;
            }
        }
        this.entryCount = uniqueCount;
    }

    public final zzyl fieldAt(int i) {
        zzzj fields = this.count;
        int size = fields.a();
        // Indexes from the first list's a() onward shift down into the extension list; with 5 base
        // fields, index 7 is extension entry 2.
        if (i >= size) {
            return (zzyl) this.extension.b(i - size);
        }
        return (zzyl) fields.b(i);
    }

    @Override
    public final void a(zzzq writer, zzzc context) {
        for (int i = 0; i < this.entryCount; i++) {
            int packed = this.length[i];
            zzyl field = (zzyl) fieldAt(packed & 31);
            if (field.c) {
                writer.b(field, new RepeatedFieldValues(this, field, packed), context);
            } else {
                zzzj source = this.count;
                int size = source.a();
                int index = packed;
                if (index >= size) {
                    source = this.extension;
                    index -= size;
                }
                Object value = source.c(index);
                writer.a(field, field.b.cast(value), context);
            }
        }
    }

    @Override
    public final int b() {
        return this.entryCount;
    }

    @Override
    public final Set c() {
        return new EntrySet(this, 8);
    }
}
