package com.meta.ads.internal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzbmk;

import unnamed.AdLogger;
import unnamed.AdManagerNativeLoadCallback;
import unnamed.NativeAdListener;

/**
 * Ad Manager native adapter. It keeps only the show callback, because the loaded ad goes to the
 * load callback.
 */
public abstract class BaseCEAdxNative extends BaseCEAdapter {

    private MediationNativeAdCallback mediationNativeAdCallback;

    public static MediationNativeAdCallback access$000(BaseCEAdxNative bcean) {
        return bcean.mediationNativeAdCallback;
    }

    public static MediationNativeAdCallback access$002(BaseCEAdxNative bcean,
            MediationNativeAdCallback mediationNativeAdCallback) {
        bcean.mediationNativeAdCallback = mediationNativeAdCallback;
        return mediationNativeAdCallback;
    }

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration,
                             MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        Context context = mediationNativeAdConfiguration.d;
        try {
            Bundle bundle = mediationNativeAdConfiguration.b;
            String serverParameter = bundle.getString("parameter");
            // A missing or empty parameter fails with code 1 without building a loader.
            if (TextUtils.isEmpty(serverParameter)) {
                AdError error = new AdError(1, getTag() + ": Invalid serverParameter", getTag(), null);
                mediationAdLoadCallback.onFailure(error);
            } else {
                // The server value is used unchanged as the ad unit id, with no prefix.
                AdLogger.getInstance().log(getTag() + ":load " + serverParameter);
                // The loader gets the application context, while both listeners receive the
                // original context.
                AdLoader.Builder builder = new AdLoader.Builder(context.getApplicationContext(), serverParameter);
                // Native ad options come from the mediation configuration, as in the AdMob native
                // adapter.
                builder.d(zzbmk.S0(mediationNativeAdConfiguration.h));

                // The same listener class is used as in the AdMob native adapter, with mode value
                // 1 instead of 0.
                builder.c(new NativeAdListener(this, context, 1));
                builder.b(new AdManagerNativeLoadCallback(this, context, mediationAdLoadCallback));

                AdLoader adLoader = builder.build();
                AdManagerAdRequest request = new AdManagerAdRequest(new AdManagerAdRequest.Builder());
                // The loader receives the Ad Manager request's inner object, and results arrive
                // through the listeners set above.
                adLoader.a(request.a);
            }
        } catch (Throwable tr) {
            AdLogger.getInstance().log(getTag() + ":load error:" + tr.getMessage());
            AdError error = new AdError(1, getTag() + ":load error:" + tr.getMessage(), getTag(), null);
            mediationAdLoadCallback.onFailure(error);
        }
    }
}
