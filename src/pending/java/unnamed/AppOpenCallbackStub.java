/*
 * Receives app-open callbacks under the interface descriptor passed to its superclass and forwards
 * each one to the object in delegate's c field, cast to zzeof.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbxd;
import com.google.android.gms.internal.ads.zzemt;
import com.google.android.gms.internal.ads.zzeof;

public final class AppOpenCallbackStub extends zzbxd {
    public final zzemt delegate;

    public AppOpenCallbackStub(zzemt delegate) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback");
        this.delegate = delegate;
    }

    @Override
    public final void a(zze error) {
        ((zzeof) this.delegate.c).F0(error);
    }

    /**
     * Forwards the string together with a leading code of 0.
     */
    @Override
    public final void f(String str) {
        ((zzeof) this.delegate.c).a6(0, str);
    }

    @Override
    public final void zze() {
        ((zzeof) this.delegate.c).zzj();
    }
}
