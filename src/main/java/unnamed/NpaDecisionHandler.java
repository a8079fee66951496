/*
 * Records an incoming non-personalized-ads decision into a settings object, gated by two boolean
 * flags read from a shared config. When the first flag is true, nothing is stored. A decision
 * whose timestamp is earlier than settings.q() is logged and dropped. Otherwise the timestamp is
 * stored together with either the decision or -1, depending on the second flag.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.internal.ads.zzbiz;
import com.google.android.gms.internal.ads.zzbjg;

public final class NpaDecisionHandler {
    public final zzg settings;

    public NpaDecisionHandler(zzg settings) {
        this.settings = settings;
    }

    public final void applyNpaDecision(int decision, long timestampMs) {
        zzbiz flag0 = zzbjg.a1;
        zzba config = zzba.e;
        if (((Boolean) config.c.a(flag0)).booleanValue()) {
            return;
        }
        zzg settings = this.settings;
        // Stale check. If q() returns 1000 and timestampMs is 900, the difference is -100 and the
        // decision is ignored. Equal times pass.
        if (timestampMs - settings.q() < 0) {
            zze.k("Receiving npa decision in the past, ignoring.");
            return;
        }
        zzbiz flag1 = zzbjg.b1;
        if (!((Boolean) config.c.a(flag1)).booleanValue()) {
            // With flag1 off, -1 is stored in place of the real decision, but the timestamp is
            // still written.
            settings.g0(-1);
            settings.f0(timestampMs);
            return;
        }
        settings.g0(decision);
        settings.f0(timestampMs);
    }
}
