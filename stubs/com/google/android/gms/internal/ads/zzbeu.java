// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzbeu {
    public android.os.Parcel A() { return null; }
    public void f0(android.os.Parcel p0, int p1) { }
    public android.os.Parcel d0(android.os.Parcel p0, int p1) { return null; }
}
