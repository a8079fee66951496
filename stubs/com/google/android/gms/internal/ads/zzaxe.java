// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzaxe extends com.google.android.gms.internal.ads.zzifm {
    public static com.google.android.gms.internal.ads.zzifg F() { return null; }
    public void I(long p0) { }
    public void J(String p0) { }
    public void K(String p0) { }
    public void L(String p0) { }
    public void O(String p0) { }
    public void U(int p0) { }
    public void V(int p0) { }
    public void M(String p0) { }
    public void R(long p0) { }
    public void Q(int p0) { }
    public void N(long p0) { }
    public void T(int p0) { }
    public void H() { }
    public void G(com.google.android.gms.internal.ads.zzaxw p0) { }
}
