/*
 * Compare-and-swap that retries while the field still holds the expected waiter, so a spurious
 * failure is retried; it returns false once the field holds another value.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeReferences {
    public static boolean compareAndSwapReference(Unsafe unsafe, FutureHolder obj, long offset, Waiter expected, Waiter update) {
        while (true) {
            if (unsafe.compareAndSwapObject(obj, offset, expected, update)) {
                return true;
            }
            if (unsafe.getObject(obj, offset) != expected) {
                return false;
            }
        }
    }
}
