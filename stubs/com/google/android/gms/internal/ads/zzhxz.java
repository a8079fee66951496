// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzhxz {
    public com.google.android.gms.internal.ads.zzhya d;
    public Object c;
    public java.math.BigInteger b;
    public Object f;
    public zzhxz() { }
    public void a(Object p0) { }
    public void b() { }
    public com.google.android.gms.internal.ads.zzhfj c() { return null; }
    public com.google.android.gms.internal.ads.zzhfj d() { return null; }
    public void b(Object p0) { }
}
