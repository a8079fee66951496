// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzbfw {
    public zzbfw(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) { }
    public void b() { }
    public boolean k;
}
