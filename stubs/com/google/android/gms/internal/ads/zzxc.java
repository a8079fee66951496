// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzxc {
    public zzxc() { }
    public com.google.android.gms.internal.ads.zzbe b(int p0, com.google.android.gms.internal.ads.zzbe p1, long p2) { return null; }
    public com.google.android.gms.internal.ads.zzbd d(int p0, com.google.android.gms.internal.ads.zzbd p1, boolean p2) { return null; }
}
