// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzguk {
    public static void i(int p0, int p1) { }
    public static void k(int p0, Object p1, int p2) { }
    public static void h(Object p0, String p1) { }
    public static void f(boolean p0) { }
    public static void a(boolean p0) { }
    public static void j(int p0, int p1) { }
    public static void b(String p0, Object p1) { }
}
