package unnamed;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.meta.ads.internal.BaseCEAdNative;
import com.meta.ads.internal.BaseCEAdapter;
import com.meta.ads.internal.BaseCEAdxNative;

/**
 * Loaded native ad of BaseCEAdNative (or BaseCEAdxNative, see AdManagerNativeLoadCallback): it is mapped for the
 * mediation callback, and the native callback it returns is kept by the adapter.
 */
public class NativeLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final BaseCEAdapter adapter;
    public final Context context;
    public final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;

    public NativeLoadCallback(BaseCEAdapter adapter, Context context,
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
        MediationNativeAdCallback callback = loadCallback.onSuccess(mapper);
        if (adapter instanceof BaseCEAdxNative) {
            BaseCEAdxNative.access$002((BaseCEAdxNative) adapter, callback);
        } else {
            BaseCEAdNative.access$002((BaseCEAdNative) adapter, callback);
        }
    }
}
