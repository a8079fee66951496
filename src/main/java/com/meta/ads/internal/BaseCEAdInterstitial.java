package com.meta.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import unnamed.AdLogger;
import unnamed.InterstitialLoadListener;

/**
 * Interstitial adapter that loads an InterstitialAd for the prefixed server value and shows it on
 * request.
 */
public abstract class BaseCEAdInterstitial extends BaseCEAdapter implements MediationInterstitialAd {

    /**
     * Written only through access$002. While it is null, showAd reports error 9 instead of
     * showing.
     */
    private InterstitialAd interstitialAd;
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;

    /**
     * Static accessors let load listeners store the loaded ad and read or replace the show
     * callback.
     */
    public static InterstitialAd access$002(BaseCEAdInterstitial interstitial, InterstitialAd interstitialAd) {
        interstitial.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public static MediationInterstitialAdCallback access$100(BaseCEAdInterstitial interstitial) {
        return interstitial.mediationInterstitialAdCallback;
    }

    public static MediationInterstitialAdCallback access$102(BaseCEAdInterstitial interstitial,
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
                // The "ca-app-pub-" prefix is added here, so the server value must carry only the
                // rest of the id.
                serverParameter = "ca-app-pub-" + serverParameter;
                AdLogger.getInstance().log(getTag() + ":load " + serverParameter);
                AdRequest request = new AdRequest(new AdRequest.Builder());
                // The load result arrives later through the listener, and this method returns
                // before the load finishes.
                InterstitialAd.load(context, serverParameter, request, new InterstitialLoadListener(this, context, mediationAdLoadCallback));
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
        // Showing needs an Activity. Any other context reports an internal error and shows
        // nothing.
        if (!(context instanceof Activity)) {
            // If no callback has been set yet, show failures go unreported.
            if (mediationInterstitialAdCallback != null) {
                mediationInterstitialAdCallback.onAdFailedToShow(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, getTag() + ": context is not activity", getTag(), null));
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
