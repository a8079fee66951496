/*
 * Value key made of a byte array plus width, offset and length, whose equals and hashCode compare
 * the array by content, so keys built from equal bytes and equal numbers match in hashed lookups.
 */
package unnamed;

import java.util.Arrays;

public final class CacheKey {
    public final int length;
    public final int offset;
    public final byte[] data;
    public final int width;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && CacheKey.class == obj.getClass()) {
                CacheKey cacheKey = (CacheKey) obj;
                return this.width == cacheKey.width && this.offset == cacheKey.offset && this.length == cacheKey.length && Arrays.equals(this.data, cacheKey.data);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((((Arrays.hashCode(this.data) + (this.width * 31)) * 31) + this.offset) * 31) + this.length;
    }

    public CacheKey(int width, byte[] data, int offset, int length) {
        this.width = width;
        // The array is stored without copying, so changing its bytes after the key is placed in a
        // map changes the key's hash.
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
