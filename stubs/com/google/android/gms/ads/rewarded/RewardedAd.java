// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
    public static void load(android.content.Context context, String adUnitId, com.google.android.gms.ads.AdRequest request,
            RewardedAdLoadCallback callback) {
        callback.failLater();
    }

    public abstract void show(android.app.Activity activity, com.google.android.gms.ads.OnUserEarnedRewardListener listener);

    /** R8 name of setFullScreenContentCallback in the tree. */
    public abstract void c(com.google.android.gms.ads.FullScreenContentCallback callback);
}
