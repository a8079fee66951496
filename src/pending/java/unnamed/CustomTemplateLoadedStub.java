/*
 * Binder listener stub, registered under the custom template ad descriptor, that wraps a loaded
 * zzbnm in a zzbnn and hands it to the mediation native listener.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.internal.ads.zzbnm;
import com.google.android.gms.internal.ads.zzbnn;
import com.google.android.gms.internal.ads.zzbny;
import com.google.android.gms.internal.ads.zzbos;

public final class CustomTemplateLoadedStub extends zzbny {
    public final zzbos holder;

    public CustomTemplateLoadedStub(zzbos adHolder) {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
        this.holder = adHolder;
    }

    /**
     * The wrapper is created once under the holder's lock and cached in holder.c, so repeated
     * callbacks pass the same zzbnn. The listener call happens after the lock is released.
     */
    @Override
    public final void t3(zzbnm templateAd) {
        zzbos adHolder = this.holder;
        NativeAdListener nativeAdListener = adHolder.a;
        zzbnn loadedAd;
        synchronized (adHolder) {
            loadedAd = adHolder.c;
            if (loadedAd == null) {
                loadedAd = new zzbnn(templateAd);
                adHolder.c = loadedAd;
            }
        }
        ((MediationNativeListener) nativeAdListener.mediationListener).j(loadedAd);
    }
}
