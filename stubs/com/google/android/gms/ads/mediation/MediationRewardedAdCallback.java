// Stand-in for the Google Mobile Ads mediation API (play-services-ads), which no registry serves.
// The SDK that would drive these adapters never runs here, so they are only compiled against it.
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onAdFailedToShow(com.google.android.gms.ads.AdError error);
    /** onUserEarnedReward under its R8 name. */
    void f(com.google.android.gms.internal.ads.zzcdk item);
    void onVideoStart();
}
