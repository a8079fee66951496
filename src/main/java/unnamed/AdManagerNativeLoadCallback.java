package unnamed;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.meta.ads.internal.BaseCEAdxNative;

/**
 * Loaded native ad of BaseCEAdxNative: it is mapped for the mediation callback, and the native callback it
 * returns is kept by the adapter.
 */
public final class AdManagerNativeLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final BaseCEAdxNative adapter;
    public final Context context;
    public final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;

    public AdManagerNativeLoadCallback(BaseCEAdxNative adapter, Context context,
            MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback) {
        this.adapter = adapter;
        this.context = context;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdLogger.getInstance().log(adapter.getTag() + ":onNativeAdLoaded");
        UnifiedNativeAdMapper mapper = new UnifiedNativeAdMapper() { };
        mapper.setHeadline(nativeAd.c());
        mapper.setBody(nativeAd.a());
        mapper.setCallToAction(nativeAd.b());
        BaseCEAdxNative.access$002(adapter, loadCallback.onSuccess(mapper));
    }
}
