/*
 * Pairs an entry with the wall-clock time in milliseconds taken when it is built; the owner
 * argument must be non-null but is not stored.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzcbz;
import com.google.android.gms.internal.ads.zzccc;

import java.util.Objects;

public final class AdRecord {
    public final long createdAtMillis;
    public final zzcbz entry;

    public AdRecord(zzccc owner, zzcbz entry) {
        Objects.requireNonNull(owner);
        zzt.C.k.getClass();
        this.createdAtMillis = System.currentTimeMillis();
        this.entry = entry;
    }
}
