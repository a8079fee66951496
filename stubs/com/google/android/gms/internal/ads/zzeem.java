// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzeem {
    public static <R> R o6(com.google.android.gms.ads.LoadAdError p0) { return null; }
    public void k6(com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd p0, String p1) { }
    public void l6(Object p0) { }
}
