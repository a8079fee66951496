// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
    public static void load(android.content.Context context, String adUnitId, com.google.android.gms.ads.AdRequest request,
            AppOpenAdLoadCallback callback) {
        callback.failLater();
    }

    public abstract void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback);
    public abstract void show(android.app.Activity activity);

    public abstract static class AppOpenAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<AppOpenAd> {
    }
}
