package com.meta.ads.internal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzbmk;

import unnamed.AdLogger;
import unnamed.NativeAdListener;
import unnamed.NativeLoadCallback;

/**
 * Native adapter. It keeps only the show callback, because the loaded ad itself goes to the load
 * callback.
 */
public abstract class BaseCEAdNative extends BaseCEAdapter {

    private MediationNativeAdCallback mediationNativeAdCallback;

    public static MediationNativeAdCallback access$000(BaseCEAdNative bcean) {
        return bcean.mediationNativeAdCallback;
    }

    public static MediationNativeAdCallback access$002(BaseCEAdNative bcean,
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
                // The "ca-app-pub-" prefix is added here. For example, server value "X" becomes
                // "ca-app-pub-X".
                serverParameter = "ca-app-pub-" + serverParameter;
                AdLogger.getInstance().log(getTag() + ":load " + serverParameter);

                // The loader gets the application context, while both listeners receive the
                // original context.
                AdLoader.Builder builder = new AdLoader.Builder(context.getApplicationContext(), serverParameter);
                // Native ad options are taken from the mediation configuration, so the publisher's
                // requested options carry over.
                builder.d(zzbmk.S0(mediationNativeAdConfiguration.h));

                builder.c(new NativeAdListener(this, context, 0));
                builder.b(new NativeLoadCallback(this, context, mediationAdLoadCallback));

                AdLoader adLoader = builder.build();
                AdRequest request = new AdRequest(new AdRequest.Builder());
                // The request passes its inner object to the loader, and results arrive later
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
