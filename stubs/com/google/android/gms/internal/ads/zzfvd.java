// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzfvd {
    public com.google.android.gms.ads.internal.client.zzcb h;
    public Object e;
    public com.google.android.gms.ads.internal.client.zzce i;
    public Object l;
    public boolean q;
    public Object r;
    public Object s;
    public void v() { }
    public int s() { return 0; }
    public String g() { return null; }
    public void e() { }
    public void w() { }
    public void c(com.google.android.gms.ads.internal.client.zze p0) { }
}
