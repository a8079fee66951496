// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzhmp {
    public static void a(Object p0, long[] p1, long[] p2) { }
    public static void b(Object p0, long[] p1, long[] p2) { }
    public static void e(Object p0, long[] p1, Object p2) { }
    public static long[] g(Object p0) { return null; }
}
