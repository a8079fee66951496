/*
 * Adapts the zzxp callback to the zzww service: each call to a is forwarded to the service's g
 * method, with the stored extra object placed before the two arguments.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzwp;
import com.google.android.gms.internal.ads.zzww;
import com.google.android.gms.internal.ads.zzxp;

public final class CallbackBridge implements zzxp {
    public final Object extra;
    public final zzww service;

    public CallbackBridge(zzww service, Object extra) {
        this.service = service;
        this.extra = extra;
    }

    @Override
    public final void a(zzwp zzwp, zzbf zzbf) {
        this.service.g(this.extra, zzwp, zzbf);
    }
}
