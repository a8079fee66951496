/*
 * Holds a name and a set of distinct byte arrays in one volatile field, which stores a lone byte[]
 * until a second distinct value arrives and a byte[][] after that. addValue grows the set without
 * locks: it builds a copy with the new value appended and installs it with a compare-and-swap
 * through Unsafe, starting over from a fresh read when another thread changed the field first.
 * compareTo orders an instance against a String by name.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public final class NamedByteArraySet implements Comparable {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(NamedByteArraySet.class, Object.class,
            "b");
    /**
     * Memory offset of field b, resolved once in the static block and used by every
     * compare-and-swap and volatile read in addValue.
     */
    public static final long valueOffset;
    public final String name;
    // holds a single byte[] or, once more values were added, a byte[][]
    public volatile Object b;

    static {
        try {
            valueOffset = UnsafeAccess.UNSAFE.objectFieldOffset(NamedByteArraySet.class.getDeclaredField("b"));
        } catch (Throwable th) {
            // Rethrows whatever the field lookup threw, checked or not, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    public NamedByteArraySet(String str, byte[] values) {
        this.name = str;
        this.b = values;
    }

    public final void addValue(byte[] bArr) {
        // entries before index i were already compared on an earlier attempt; the array only grows at its end
        int i = 0;
        retry: while (true) {
            Object current = this.b;
            byte[][] updated;
            if (!(current instanceof byte[])) {
                byte[][] existing = (byte[][]) current;
                int length;
                while (true) {
                    length = existing.length;
                    if (i >= length) {
                        break;
                    }
                    if (Arrays.equals(bArr, existing[i])) {
                        return;
                    }
                    i++;
                }
                updated = Arrays.copyOf(existing, length + 1);
                updated[length] = bArr;
            } else {
                byte[] single = (byte[]) current;
                if (Arrays.equals(bArr, single)) {
                    return;
                }
                updated = new byte[2][];
                updated[0] = single;
                // The lone value at index 0 is already compared, so a retry that finds a grown
                // array starts scanning at index 1.
                i = 1;
                updated[1] = bArr;
            }
            AtomicReferenceFieldUpdater fieldUpdater = NamedByteArraySet.updater;
            while (true) {
                fieldUpdater.getClass();
                Unsafe unsafe = UnsafeAccess.UNSAFE;
                long offset = NamedByteArraySet.valueOffset;
                if (unsafe.compareAndSwapObject(this, offset, current, updated)) {
                    break;
                }
                // A failed swap while the field still holds current is simply retried; a changed
                // field sends control back to retry, which scans only the newly appended entries.
                if (unsafe.getObjectVolatile(this, offset) != current) {
                    continue retry;
                }
            }
            return;
        }
    }

    @Override
    public final int compareTo(Object obj) {
        return this.name.compareTo((String) obj);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
