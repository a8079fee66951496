/*
 * A map key made of an object, compared by reference, and an int index.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzafc;

public final class IdentityIntKey {
    public final Object key;
    public final int index;

    public IdentityIntKey(int index, zzafc key) {
        this.key = key;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IdentityIntKey)) {
            return false;
        }
        IdentityIntKey that = (IdentityIntKey) other;
        return this.key == that.key && this.index == that.index;
    }

    @Override
    public final int hashCode() {
        // Uses identity hashing to match the == test in equals; e.g. an identity hash of 2 and
        // index 5 give 2 * 65535 + 5 = 131075.
        return System.identityHashCode(this.key) * 65535 + this.index;
    }
}
