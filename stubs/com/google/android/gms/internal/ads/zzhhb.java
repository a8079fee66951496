// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzhhb {
    public zzhhb() { }
    public void b() { }
    public void c() { }
    public Object d;
    public com.google.android.gms.internal.ads.zzhfj d() { return null; }
    public void a(Object p0) { }
}
