// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzhtp {
    public static com.google.android.gms.internal.ads.zzhvb I(com.google.android.gms.internal.ads.zziei p0, Object p1) { return null; }
    public boolean H() { return false; }
    public <R> R G() { return null; }
    public <R> R F() { return null; }
}
