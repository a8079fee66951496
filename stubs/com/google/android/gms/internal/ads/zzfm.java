// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzfm {
    public static String a;
    public static byte[] b;
    public static <R> R t(Object p0) { return null; }
    public static <R> R p() { return null; }
    public static int s(long[] p0, long p1, boolean p2) { return 0; }
    public static <R> R e(int p0) { return null; }
}
