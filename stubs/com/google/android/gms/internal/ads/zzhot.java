// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzhot {
    public com.google.android.gms.internal.ads.zzhtw b;
    public Object c;
    public static <R> R a(String p0, Object p1, Object p2) { return null; }
}
