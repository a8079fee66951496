// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzeh {
    public static void c(String p0, String p1) { }
    public static void e(String p0, String p1) { }
}
