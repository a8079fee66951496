// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zznq {
    public void i(int p0, com.google.android.gms.internal.ads.zzxo p1, com.google.android.gms.internal.ads.zzxf p2, com.google.android.gms.internal.ads.zzxk p3, java.io.IOException p4, boolean p5) { }
}
