/*
 * Pooled, mutable lookup key pairing an array length with an array class. Two keys match when both
 * values agree, and release() hands the key back to its owning pool for reuse.
 */
package unnamed;

public final class ArrayPoolKey implements PoolableItem {
    /**
     * size and arrayClass stay mutable so a recycled key can be refilled; changing them while the
     * key sits in a hashed collection would make it unreachable there.
     */
    public int size;
    public Class arrayClass;
    public final ArrayKeyPool pool;

    public ArrayPoolKey(ArrayKeyPool pool) {
        this.pool = pool;
    }

    @Override
    public final void release() {
        this.pool.recycle(this);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof ArrayPoolKey) {
            ArrayPoolKey other = (ArrayPoolKey) object;
            // Class objects are compared by identity, which works because a loaded class has a
            // single Class instance.
            if (this.size == other.size && this.arrayClass == other.arrayClass) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: size 4 with a null class hashes to 4 * 31 + 0 = 124.
        int n = this.size * 31;
        Class clazz = this.arrayClass;
        int n2 = clazz != null ? clazz.hashCode() : 0;
        return n + n2;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Key{size=");
        stringBuilder.append(this.size);
        stringBuilder.append("array=");
        stringBuilder.append(this.arrayClass);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
