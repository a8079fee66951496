package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.meta.ads.internal.BaseCEAdRewarded;
import com.meta.ads.internal.BaseCEAdxRewarded;

/**
 * Load result of a rewarded custom event: kind 0 serves BaseCEAdRewarded, kind 1 BaseCEAdxRewarded.
 * A loaded ad is kept by the adapter and its show events are passed on to the mediation callback.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final Object adapter;
    public final Context context;
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    public final int kind;

    public RewardedLoadCallback(Object adapter, Context context,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback, int kind) {
        this.adapter = adapter;
        this.context = context;
        this.loadCallback = loadCallback;
        this.kind = kind;
    }

    private MediationRewardedAdCallback showCallback() {
        return kind == 0 ? BaseCEAdRewarded.access$100((BaseCEAdRewarded) adapter)
                : BaseCEAdxRewarded.access$100((BaseCEAdxRewarded) adapter);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        AdLogger.getInstance().log(((com.meta.ads.internal.BaseCEAdapter) adapter).getTag() + ":onAdLoaded");
        MediationRewardedAdCallback callback = loadCallback.onSuccess((MediationRewardedAd) adapter);
        if (kind == 0) {
            BaseCEAdRewarded.access$002((BaseCEAdRewarded) adapter, rewardedAd);
            BaseCEAdRewarded.access$102((BaseCEAdRewarded) adapter, callback);
        } else {
            BaseCEAdxRewarded.access$002((BaseCEAdxRewarded) adapter, rewardedAd);
            BaseCEAdxRewarded.access$102((BaseCEAdxRewarded) adapter, callback);
        }
        rewardedAd.c(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                if (showCallback() != null) showCallback().reportAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (showCallback() != null) showCallback().onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                if (showCallback() != null) showCallback().onAdFailedToShow(error);
            }

            @Override
            public void onAdImpression() {
                if (showCallback() != null) showCallback().reportAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (showCallback() != null) {
                    showCallback().onAdOpened();
                    showCallback().onVideoStart();
                }
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdLogger.getInstance().log(((com.meta.ads.internal.BaseCEAdapter) adapter).getTag() + ":onAdFailedToLoad " + error.getCode());
        loadCallback.onFailure(error);
    }
}
