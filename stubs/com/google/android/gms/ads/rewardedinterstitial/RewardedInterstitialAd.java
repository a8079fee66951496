// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads.rewardedinterstitial;

public abstract class RewardedInterstitialAd {
    public static void load(android.content.Context context, String adUnitId, com.google.android.gms.ads.AdRequest request,
            RewardedInterstitialAdLoadCallback callback) {
        callback.failLater();
    }

    public abstract void show(android.app.Activity activity, com.google.android.gms.ads.OnUserEarnedRewardListener listener);
}
