/*
 * Runs one of two actions on a zzfvq target, chosen by the case index fixed at construction. Case
 * 0 always calls d(). Any other index calls b() only when both checks pass: the flag zzbjg.h6,
 * read through zzba.e.c, must be true, and zzfvk.a.a must also be true. If either check fails, the
 * run does nothing.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbiz;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzfvk;
import com.google.android.gms.internal.ads.zzfvq;

public final class DelayedRunnable implements Runnable {

    public final int caseIndex;

    public final zzfvq target;

    public DelayedRunnable(zzfvq target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.caseIndex;
        zzfvq target = this.target;
        switch (i) {
            case 0:
                target.d();
                return;
            default:
                // Both conditions are read on every run rather than at construction, so a flag
                // change takes effect on the next execution.
                zzbiz flag = zzbjg.h6;
                if (((Boolean) zzba.e.c.a(flag)).booleanValue()) {
                    if (zzfvk.a.a) {
                        target.b();
                        return;
                    }
                }
                return;
        }
    }
}
