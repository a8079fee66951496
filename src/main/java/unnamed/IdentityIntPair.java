/*
 * Pairs an object with an int slot so that two pairs are equal only when they hold the very same
 * object reference (not merely an equal one) and the same slot.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzigw;

public final class IdentityIntPair {
    public final Object value;
    public final int slot;

    public IdentityIntPair(int i, zzigw value) {
        this.value = value;
        this.slot = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityIntPair)) {
            return false;
        }
        IdentityIntPair identityIntPair = (IdentityIntPair) obj;
        return this.value == identityIntPair.value && this.slot == identityIntPair.slot;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals because it uses the identity hash rather than value.hashCode();
        // for example, identity hash 3 with slot 2 gives 3 * 65535 + 2 = 196607, and large
        // products simply wrap in int arithmetic.
        return (System.identityHashCode(this.value) * 65535) + this.slot;
    }
}
