// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() { }
    public void onAdClosed() { }
    public void onAdFailedToLoad(LoadAdError error) { }
    public void onAdImpression() { }
    public void onAdLoaded() { }
    public void onAdOpened() { }

    /** R8 name of onAdFailedToLoad in the tree. */
    public void e(LoadAdError error) { onAdFailedToLoad(error); }
}
