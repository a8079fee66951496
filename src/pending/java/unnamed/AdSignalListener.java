/*
 * A callback that ignores the map it receives and, when a configured flag is on, attaches a
 * Throwable fallback to the future built from adSource.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcgj;
import com.google.android.gms.internal.ads.zzcsl;
import com.google.android.gms.internal.ads.zzemo;
import com.google.android.gms.internal.ads.zzhcq;
import com.google.android.gms.internal.ads.zzhcy;

import java.util.HashMap;

public final class AdSignalListener implements zzcsl {
    public final zzemo adSource;

    public AdSignalListener(zzemo adSource) {
        this.adSource = adSource;
    }

    @Override
    public final void a(HashMap hashMap) {
        // The configured value for zzbjg.Qb is cast to Boolean; when it is false, nothing is
        // started.
        if (!((Boolean) zzba.e.c.a(zzbjg.Qb)).booleanValue()) {
            return;
        }
        // Any Throwable from that future goes to CatchingFallbacks.throwableFallback, which runs
        // on zzcgj.a.
        zzhcy.f(zzhcq.s(adSource.a(true)), Throwable.class, CatchingFallbacks.throwableFallback, zzcgj.a);
    }
}
