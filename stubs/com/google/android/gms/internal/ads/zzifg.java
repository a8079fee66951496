// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzifg {
    public com.google.android.gms.internal.ads.zzifm b;
    public Object a;
    public void k() { }
    public <R> R l() { return null; }
    public void m(com.google.android.gms.internal.ads.zzaxe p0) { }
}
