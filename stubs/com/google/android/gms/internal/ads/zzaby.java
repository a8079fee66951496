// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzaby {
    public Object l;
    public Object m;
    public android.content.Context a;
    public Object j;
    public boolean e;
    public long f;
    public long g;
    public long i;
    public long h;
    public com.google.android.gms.internal.ads.zzacm d;
    public <R> R f(int p0) { return null; }
    public void c(int p0, Object p1, Object p2) { }
}
