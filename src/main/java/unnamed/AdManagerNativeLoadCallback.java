package unnamed;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.meta.ads.internal.BaseCEAdxNative;

/** Loaded native ad of BaseCEAdxNative: handled as NativeLoadCallback handles it. */
public final class AdManagerNativeLoadCallback extends NativeLoadCallback {

    public AdManagerNativeLoadCallback(BaseCEAdxNative adapter, Context context,
            MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback) {
        super(adapter, context, loadCallback);
    }
}
