package com.meta.ads.internal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import unnamed.AdLogger;
import unnamed.BannerAdListener;

/**
 * Banner adapter that builds an AdView whose ad unit id comes from the "parameter" server value.
 */
public abstract class BaseCEAdBanner extends BaseCEAdapter implements MediationBannerAd {

    private AdView adView;
    private MediationBannerAdCallback mediationBannerAdCallback;

    /**
     * Static accessors let listener classes read and replace the callback held in this private
     * field.
     */
    public static MediationBannerAdCallback access$000(BaseCEAdBanner banner) {
        return banner.mediationBannerAdCallback;
    }

    public static MediationBannerAdCallback access$002(BaseCEAdBanner banner,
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
                adView = new AdView(context);
                adView.setAdSize(mediationBannerAdConfiguration.h);
                // The server value must omit the prefix, because "ca-app-pub-" is added here. For
                // example, "X" becomes "ca-app-pub-X".
                adView.setAdUnitId("ca-app-pub-" + serverParameter);
                AdLogger.getInstance().log(getTag() + ":" + adView.getAdUnitId());
                adView.setAdListener(new BannerAdListener(this, context, mediationAdLoadCallback, 1));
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
