// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzhvb extends com.google.android.gms.internal.ads.zzhsm {
    public static com.google.android.gms.internal.ads.zzhvb I(com.google.android.gms.internal.ads.zziei p0, Object p1) { return null; }
    public boolean G() { return false; }
    public com.google.android.gms.internal.ads.zzhvb F() { return null; }
    public <R> R H() { return null; }
}
