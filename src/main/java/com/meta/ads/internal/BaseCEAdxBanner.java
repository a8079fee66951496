package com.meta.ads.internal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import unnamed.AdLogger;
import unnamed.BannerAdListener;

/**
 * Ad Manager banner adapter. Unlike the AdMob banner, it uses the server value unchanged as the
 * full ad unit id.
 */
public abstract class BaseCEAdxBanner extends BaseCEAdapter implements MediationBannerAd {

    private AdManagerAdView adView;
    private MediationBannerAdCallback mediationBannerAdCallback;

    /**
     * Static accessors let listener classes read and replace the callback held in this private
     * field.
     */
    public static MediationBannerAdCallback access$000(BaseCEAdxBanner banner) {
        return banner.mediationBannerAdCallback;
    }

    public static MediationBannerAdCallback access$002(BaseCEAdxBanner banner,
            MediationBannerAdCallback mediationBannerAdCallback) {
        banner.mediationBannerAdCallback = mediationBannerAdCallback;
        return mediationBannerAdCallback;
    }

    @Override
    public View getView() {
        // Null until loadBannerAd has created the view, and it stays null if the parameter is
        // empty.
        return adView;
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration,
                             MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        Context context = mediationBannerAdConfiguration.d;
        try {
            Bundle bundle = mediationBannerAdConfiguration.b;
            String serverParameter = bundle.getString("parameter");
            // A missing or empty parameter fails with code 1 before any view is created.
            if (TextUtils.isEmpty(serverParameter)) {
                AdError error = new AdError(1, getTag() + ": Invalid serverParameter", getTag(), null);
                mediationAdLoadCallback.onFailure(error);
            } else {
                AdLogger.getInstance().log(getTag() + ":load");
                adView = new AdManagerAdView(context);
                adView.setAdSize(mediationBannerAdConfiguration.h);
                // No prefix is added here, so the server value must already be a complete Ad
                // Manager ad unit id.
                adView.setAdUnitId(serverParameter);
                AdLogger.getInstance().log(getTag() + ":" + adView.getAdUnitId());
                // The same listener class is used as in the AdMob banner, with mode value 2
                // instead of 1.
                adView.setAdListener(new BannerAdListener(this, context, mediationAdLoadCallback, 2));
                AdRequest request = new AdRequest(new AdRequest.Builder());
                adView.loadAd(request);
            }
        } catch (Throwable tr) {
            AdLogger.getInstance().log(getTag() + ":load error:" + tr.getMessage());
            AdError error = new AdError(1, getTag() + ":load error:" + tr.getMessage(), getTag(), null);
            mediationAdLoadCallback.onFailure(error);
        }
    }
}
