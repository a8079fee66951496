/*
 * Extends zzxc with two overrides that each fill the caller-supplied object through b's matching
 * method, set one boolean field on it to true, and return that same object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbd;
import com.google.android.gms.internal.ads.zzbe;
import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzxc;

public final class ForwardingTimeline extends zzxc {
    public ForwardingTimeline(zzbf zzbfVar) {
        super(zzbfVar);
    }

    @Override
    public final zzbe b(int i, zzbe zzbeVar, long j) {
        b.b(i, zzbeVar, j);
        zzbeVar.i = true;
        return zzbeVar;
    }

    @Override
    public final zzbd d(int i, zzbd zzbdVar, boolean z) {
        b.d(i, zzbdVar, z);
        zzbdVar.e = true;
        return zzbdVar;
    }
}
