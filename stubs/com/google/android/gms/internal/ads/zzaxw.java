// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzaxw extends com.google.android.gms.internal.ads.zzifm {
    public static com.google.android.gms.internal.ads.zzifg F() { return null; }
    public void G(long p0) { }
    public void H(long p0) { }
    public void K(long p0) { }
    public void L(String p0) { }
    public void M(int p0) { }
    public void I(String p0) { }
    public void J(String p0) { }
}
