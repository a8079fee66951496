// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public interface zzblx {
    default String a(String p0, String p1) { return null; }
    default Long b(long p0, String p1) { return null; }
    default Double c(String p0, double p1) { return null; }
    default Boolean d(String p0, boolean p1) { return null; }
}
