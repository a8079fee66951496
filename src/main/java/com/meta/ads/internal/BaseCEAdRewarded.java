package com.meta.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

import unnamed.AdLogger;
import unnamed.PreferenceStore;
import unnamed.RewardedLoadCallback;

/**
 * Rewarded adapter that loads a RewardedAd for the prefixed server value and shows it on request.
 */
public abstract class BaseCEAdRewarded extends BaseCEAdapter implements MediationRewardedAd {

    /**
     * Written only through access$002. While it is null, showAd reports error 9.
     */
    private RewardedAd rewardedAd;
    private MediationRewardedAdCallback mediationRewardedAdCallback;

    /**
     * Static accessors let load listeners store the loaded ad and read or replace the show
     * callback.
     */
    public static RewardedAd access$002(BaseCEAdRewarded rewarded, RewardedAd rewardedAd) {
        rewarded.rewardedAd = rewardedAd;
        return rewardedAd;
    }

    public static MediationRewardedAdCallback access$100(BaseCEAdRewarded rewarded) {
        return rewarded.mediationRewardedAdCallback;
    }

    public static MediationRewardedAdCallback access$102(BaseCEAdRewarded rewarded,
            MediationRewardedAdCallback mediationRewardedAdCallback) {
        rewarded.mediationRewardedAdCallback = mediationRewardedAdCallback;
        return mediationRewardedAdCallback;
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        Context context = mediationRewardedAdConfiguration.d;
        try {
            Bundle bundle = mediationRewardedAdConfiguration.b;
            String serverParameter = bundle.getString("parameter");
            // A missing or empty parameter fails with code 1 without starting a load.
            if (TextUtils.isEmpty(serverParameter)) {
                AdError error = new AdError(1, getTag() + ": Invalid serverParameter", getTag(), null);
                mediationAdLoadCallback.onFailure(error);
            } else {
                // The "ca-app-pub-" prefix is added here, so the server value must omit it.
                serverParameter = "ca-app-pub-" + serverParameter;
                AdLogger.getInstance().log(getTag() + ":load " + serverParameter);
                AdRequest request = new AdRequest(new AdRequest.Builder());
                // The load is asynchronous. Success or failure is delivered through the callback
                // object.
                RewardedAd.load(context, serverParameter, request, new RewardedLoadCallback(this, context, mediationAdLoadCallback, 0));
            }
        } catch (Throwable tr) {
            AdLogger.getInstance().log(getTag() + ":load error:" + tr.getMessage());
            AdError error = new AdError(1, getTag() + ":load error:" + tr.getMessage(), getTag(), null);
            mediationAdLoadCallback.onFailure(error);
        }
    }

    /**
     * Shows the loaded rewarded ad, or reports a show failure to the callback.
     */
    @Override
    public void showAd(Context context) {
        AdLogger.getInstance().log(getTag() + ":showAd");
        // Showing needs an Activity. Any other context reports an internal error and shows
        // nothing.
        if (!(context instanceof Activity)) {
            // If no callback has been set yet, show failures go unreported.
            if (mediationRewardedAdCallback != null) {
                mediationRewardedAdCallback.onAdFailedToShow(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, getTag() + ": context is not activity", getTag(), null));
            }
            return;
        }
        if (rewardedAd != null) {
            // The second argument receives the user-earned-reward event while the ad is showing.
            rewardedAd.show((Activity) context, new PreferenceStore(this, 9));
        } else if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onAdFailedToShow(new AdError(9, getTag() + ": rewardedAd = null", getTag(), null));
        }
    }
}
