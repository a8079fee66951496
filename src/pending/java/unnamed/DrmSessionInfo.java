/*
 * zzww value carrying two ArrayItemList values and a UUID, returned by a, b and c, with d fixed at
 * -1. Equality accepts any zzww whose four accessors match, so an instance can equal a different
 * implementation.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzww;

import java.util.UUID;

public final class DrmSessionInfo extends zzww {
    public final ArrayItemList primary;
    public final ArrayItemList secondary;
    public final UUID uuid;

    public DrmSessionInfo(ArrayItemList primary, ArrayItemList secondary, UUID uuid) {
        this.primary = primary;
        this.secondary = secondary;
        this.uuid = uuid;
    }

    @Override
    public final ItemList a() {
        return this.primary;
    }

    @Override
    public final ItemList b() {
        return this.secondary;
    }

    @Override
    public final UUID c() {
        return this.uuid;
    }

    @Override
    public final long d() {
        return -1L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzww) {
            zzww other = (zzww) obj;
            // The other side must also report -1 from d, since -1 is the only value this class
            // returns.
            if (this.primary.equals(other.a()) && this.secondary.equals(other.b()) && this.uuid.equals(other.c()) && -1L == other.d()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the three field hashes with 1000003. Because d is constant here, it adds no
        // variation.
        return ((((((this.primary.hashCode() ^ 1000003) * 1000003) ^ this.secondary.hashCode()) * 1000003) ^ this.uuid.hashCode()) * 1000003);
    }
}
