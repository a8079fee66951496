// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.internal.util;

public class zzax {
    public android.os.Handler handler;
    public boolean b(android.content.Context p0, Object p1, Object p2) { return false; }
    public void i(android.content.Context p0, Object p1, boolean p2, boolean p3) { }
    public void c(android.content.Context p0, Object p1, Object p2) { }
}
