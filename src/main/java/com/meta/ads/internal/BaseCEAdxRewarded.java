package com.meta.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

import unnamed.AdLogger;
import unnamed.CameraGuard;
import unnamed.RewardedLoadCallback;

/**
 * Rewarded adapter for Ad Manager units: like BaseCEAdRewarded, but the server value is used as
 * the unit id as it comes and the request is an AdManagerAdRequest.
 */
public abstract class BaseCEAdxRewarded extends BaseCEAdapter implements MediationRewardedAd {

    private RewardedAd rewardedAd;
    private MediationRewardedAdCallback mediationRewardedAdCallback;

    public static RewardedAd access$002(BaseCEAdxRewarded rewarded, RewardedAd rewardedAd) {
        rewarded.rewardedAd = rewardedAd;
        return rewardedAd;
    }

    public static MediationRewardedAdCallback access$100(BaseCEAdxRewarded rewarded) {
        return rewarded.mediationRewardedAdCallback;
    }

    public static MediationRewardedAdCallback access$102(BaseCEAdxRewarded rewarded,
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
            if (TextUtils.isEmpty(serverParameter)) {
                AdError error = new AdError(1, getTag() + ": Invalid serverParameter", getTag(), null);
                mediationAdLoadCallback.onFailure(error);
            } else {
                AdLogger.getInstance().log(getTag() + ":load " + serverParameter);
                AdManagerAdRequest request = new AdManagerAdRequest(new AdManagerAdRequest.Builder());
                RewardedAd.load(context, serverParameter, request, new RewardedLoadCallback(this, context, mediationAdLoadCallback, 1));
            }
        } catch (Throwable tr) {
            AdLogger.getInstance().log(getTag() + ":load error:" + tr.getMessage());
            AdError error = new AdError(1, getTag() + ":load error:" + tr.getMessage(), getTag(), null);
            mediationAdLoadCallback.onFailure(error);
        }
    }

    @Override
    public void showAd(Context context) {
        AdLogger.getInstance().log(getTag() + ":showAd");
        if (!(context instanceof Activity)) {
            if (mediationRewardedAdCallback != null) {
                mediationRewardedAdCallback.onAdFailedToShow(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, getTag() + ": context is not activity", getTag(), null));
            }
            return;
        }
        if (rewardedAd != null) {
            // CameraGuard passes the earned reward on to the mediation callback.
            rewardedAd.show((Activity) context, new CameraGuard((Object) this, 0));
        } else if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onAdFailedToShow(new AdError(9, getTag() + ": rewardedAd = null", getTag(), null));
        }
    }
}
