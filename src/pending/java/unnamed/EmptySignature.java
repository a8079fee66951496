/*
 * Singleton signature that adds nothing to a disk cache key digest and prints as its class name.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements ResourceKey2 {

    public static final EmptySignature EMPTY_KEY = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
