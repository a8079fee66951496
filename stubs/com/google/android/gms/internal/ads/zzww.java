// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzww {
    public com.google.android.gms.internal.ads.zzxy c;
    public com.google.android.gms.internal.ads.zzun d;
    public void g(Object p0, com.google.android.gms.internal.ads.zzwp p1, com.google.android.gms.internal.ads.zzbf p2) { }
    public <R> R j(Object p0, com.google.android.gms.internal.ads.zzxo p1) { return null; }
    public void i(Object p0) { }
    public void k(Object p0, Object p1) { }
}
