// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.internal.util.client;

public class zzo {
    public static Object c;
    public static void c(String p0) { }
    public static void f(Object p0) { }
    public static void d(String p0, Object p1) { }
    public static void i(String p0, Object p1) { }
    public static void a(Object p0) { }
}
