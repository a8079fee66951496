// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzagp {
    public static Object a;
    public static boolean a(com.google.android.gms.internal.ads.zzeu p0, com.google.android.gms.internal.ads.zzagu p1, int p2, com.google.android.gms.internal.ads.zzago p3) { return false; }
}
