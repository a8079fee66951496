/*
 * Forwards navigation events to the wrapped zzbkf. Only when zzba.e.c.a(zzbjg.y5) yields true and
 * target.d is non-null does it post an IntArgRunnable carrying the event code and kind 14 to
 * zzcgj.a. The Bundle is never passed on.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbkf;
import com.google.android.gms.internal.ads.zzcgj;

public final class NavigationForwarder extends NavigationCallback {
    public final zzbkf target;

    public NavigationForwarder(zzbkf target) {
        this.target = target;
    }

    @Override
    public final void onNavigationEvent(int i, Bundle bundle) {
        zzbkf target = this.target;
        if (((Boolean) zzba.e.c.a(zzbjg.y5)).booleanValue()) {
            if (target.d != null) {
                zzcgj.a.execute(new IntArgRunnable(i, 14, target));
            }
        }
    }
}
