// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) { }
    public void onAdFailedToLoad(LoadAdError error) { }

    /** Tells the callback, later on the main thread, that no ad came. */
    public final void failLater() {
        LoadAdError.post(() -> onAdFailedToLoad(LoadAdError.noFill()));
    }
}
