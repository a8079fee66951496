/*
 * Lookup key that pairs an object with an index; two keys match only when they hold the very same
 * instance and the same index.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaly;

public final class IdentityKey {

    public final Object identity;
    public final int index;

    public IdentityKey(int index, zzaly obj) {
        identity = obj;
        this.index = index;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof IdentityKey) {
            IdentityKey identityKey = (IdentityKey) object;

            Object identity1 = identity;
            Object identity2 = identityKey.identity;
            // This is a reference comparison, so two distinct objects that are equal by equals()
            // still give unequal keys.
            if (identity1 == identity2) {

                int index1 = index;
                int index2 = identityKey.index;
                return index1 == index2;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses identityHashCode rather than identity.hashCode(), so the hash agrees with the
        // reference check in equals.
        return System.identityHashCode(identity) * 65535 + index;
    }
}
