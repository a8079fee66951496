// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
    public static void load(android.content.Context context, String adUnitId, com.google.android.gms.ads.AdRequest request,
            InterstitialAdLoadCallback callback) {
        callback.failLater();
    }

    public abstract com.google.android.gms.ads.ResponseInfo getResponseInfo();

    /** R8 name of getResponseInfo in the tree. */
    public com.google.android.gms.ads.ResponseInfo a() { return getResponseInfo(); }
    public abstract void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback);
    public abstract void show(android.app.Activity activity);
}
