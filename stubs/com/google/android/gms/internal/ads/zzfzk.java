// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzfzk extends com.google.android.gms.common.internal.BaseGmsClient {
    public zzfzk(int p0, android.content.Context p1, Object p2, Object p3, Object p4) { }
    public <R> R C() { return null; }
    public void v() { }
    public boolean o() { return false; }
    public boolean i() { return false; }
    public void n() { }
}
