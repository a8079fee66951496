/*
 * Runnable that performs one of several calls on a zzfvd target, picked by kind. The one-argument
 * constructor fixes kind at 0 and rejects a null target at once. Kind 1 calls target.h and then
 * target.i when each is set, and Kind 2 calls q.g when q is set. Kinds 3 and 4 both call e(), and
 * any other kind calls w().
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzce;
import com.google.android.gms.ads.internal.client.zzfp;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzfvd;

import java.util.Objects;

public final class AdEventTask implements Runnable {
    public final int kind;
    public final zzfvd target;

    /**
     * This constructor does not null-check target, so a null target fails only once run executes.
     */
    public AdEventTask(zzfvd target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public AdEventTask(zzfvd target) {
        this.kind = 0;
        Objects.requireNonNull(target);
        this.target = target;
    }

@Override
public final void run() {
    int kind = this.kind;
    zzfvd target = this.target;
    switch (kind) {
        case 0:
            target.v();
            return;
        // Each listener has its own try block, so a RemoteException from h is logged and i is
        // still called. No exception escapes run.
        case 1:
            zzcb h = target.h;
            if (h != null) {
                try {
                    h.w0((zzfp) target.e.get());
                } catch (RemoteException e) {
                    int unused = zze.b;
                    zzo.f("Failed to call onAdsExhausted");
                }
            }
            zzce i = target.i;
            if (i != null) {
                try {
                    i.f(target.l);
                    return;
                } catch (RemoteException e) {
                    int unused = zze.b;
                    zzo.f("Failed to call onAdsExhausted");
                    return;
                }
            }
            return;
        // Skipped entirely when target.q is null. Otherwise a long from target.r.a(), target.s()
        // and target.g() go out with the fixed labels shown.
        case 2:
            if (target.q != null) {
                long j = target.r.a();
                int s = target.s();
                String g = target.g();
                PaeParams paeParams = target.s;
                target.q.g("pae", "paeo_ts", j, s, 0, null, paeParams, g);
                return;
            }
            return;
        case 3:
            target.e();
            return;
        case 4:
            target.e();
            return;
        // Any kind other than 0 to 4 reaches this branch.
        default:
            target.w();
            return;
    }
}
}
