// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzhcy {
    public static <R> R c(java.util.concurrent.ExecutorService p0, Object p1) { return null; }
    public static com.google.android.gms.internal.ads.zzhcq h(Object p0, Object p1, Object p2) { return null; }
    public static com.google.android.gms.internal.ads.zzhcq i(Object p0, Object p1, Object p2) { return null; }
    public static <R> R e(com.google.android.gms.internal.ads.zzhcq p0, Object p1, Object p2, Object p3) { return null; }
    public static <R> R b(Object p0) { return null; }
    public static <R> R a(Object p0) { return null; }
    public static Object j(Object p0) { return null; }
    public static void f(Object p0, Object p1, Object p2, Object p3) { }
}
