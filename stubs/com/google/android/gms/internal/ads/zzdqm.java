// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzdqm {
    public com.google.android.gms.internal.ads.zzdso w;
    public Object n;
    public com.google.android.gms.internal.ads.zzdqr m;
    public com.google.android.gms.internal.ads.zzdrb q;
    public Object r;
    public Object s;
    public Object v;
    public Object t;
    public Object u;
    public <R> R k() { return null; }
    public void l() { }
    public void e(String p0, boolean p1) { }
    public void m(android.view.View p0, com.google.android.gms.internal.ads.zzeml p1) { }
}
