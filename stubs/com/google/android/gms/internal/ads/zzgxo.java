// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzgxo {
    public Object captureBuilder;
    public Object errorListener;
    public zzgxo(int p0) { }
    public void put(Object p0, Object p1) { }
    public void addSurface(Object p0, Object p1, int p2) { }
    public <R> R build() { return null; }
    public <R> R build(boolean p0) { return null; }
    public <R> R d(boolean p0) { return null; }
    public void a(com.google.android.gms.internal.ads.zzxo p0, com.google.android.gms.internal.ads.zzbf p1) { }
}
