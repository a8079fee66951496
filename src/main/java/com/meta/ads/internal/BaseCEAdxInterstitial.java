package com.meta.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import unnamed.AdLogger;
import unnamed.AdManagerInterstitialLoadCallback;

/**
 * Ad Manager interstitial adapter. It takes the server value unchanged as the ad unit id.
 */
public abstract class BaseCEAdxInterstitial extends BaseCEAdapter implements MediationInterstitialAd {

    /**
     * Written only through access$002. While it is null, showAd reports error 9.
     */
    private AdManagerInterstitialAd interstitialAd;
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;

    /**
     * Static accessors let load listeners store the loaded ad and read or replace the show
     * callback.
     */
    public static AdManagerInterstitialAd access$002(BaseCEAdxInterstitial interstitial,
            AdManagerInterstitialAd interstitialAd) {
        interstitial.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public static MediationInterstitialAdCallback access$100(BaseCEAdxInterstitial interstitial) {
        return interstitial.mediationInterstitialAdCallback;
    }

    public static MediationInterstitialAdCallback access$102(BaseCEAdxInterstitial interstitial,
            MediationInterstitialAdCallback mediationInterstitialAdCallback) {
        interstitial.mediationInterstitialAdCallback = mediationInterstitialAdCallback;
        return mediationInterstitialAdCallback;
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                   MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        Context context = mediationInterstitialAdConfiguration.d;
        try {
            Bundle bundle = mediationInterstitialAdConfiguration.b;
            String serverParameter = bundle.getString("parameter");
            // A missing or empty parameter fails with code 1 without starting a load.
            if (TextUtils.isEmpty(serverParameter)) {
                AdError error = new AdError(1, getTag() + ": Invalid serverParameter", getTag(), null);
                mediationAdLoadCallback.onFailure(error);
            } else {
                // No "ca-app-pub-" prefix is added, unlike the AdMob interstitial.
                AdLogger.getInstance().log(getTag() + ":load " + serverParameter);
                AdManagerAdRequest request = new AdManagerAdRequest(new AdManagerAdRequest.Builder());
                // The load is asynchronous. The result reaches the Ad Manager load callback.
                AdManagerInterstitialAd.load(context, serverParameter, request, new AdManagerInterstitialLoadCallback(this, context, mediationAdLoadCallback));
            }
        } catch (Throwable tr) {
            AdLogger.getInstance().log(getTag() + ":load error:" + tr.getMessage());
            AdError error = new AdError(1, getTag() + ":load error:" + tr.getMessage(), getTag(), null);
            mediationAdLoadCallback.onFailure(error);
        }
    }

    /**
     * Shows the loaded interstitial ad, or reports a show failure to the callback.
     */
    @Override
    public void showAd(Context context) {
        AdLogger.getInstance().log(getTag() + ":showAd");
        // Showing needs an Activity. Code 0 equals the internal-error code used by the AdMob
        // variants.
        if (!(context instanceof Activity)) {
            // If no callback has been set yet, show failures go unreported.
            if (mediationInterstitialAdCallback != null) {
                mediationInterstitialAdCallback.onAdFailedToShow(new AdError(0, getTag() + ": context is not activity", getTag(), null));
            }
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.show((Activity) context);
        } else if (mediationInterstitialAdCallback != null) {
            mediationInterstitialAdCallback.onAdFailedToShow(new AdError(9, getTag() + ": interstitialAd = null", getTag(), null));
        }
    }
}
