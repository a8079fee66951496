// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.internal.overlay;

public class zzr {
    public void u4() { }
    public void H0() { }
    public <R> R f2() { return null; }
    public void zzh() { }
    public void q0() { }
    public void R5(int p0) { }
    public void Q2() { }
    public void E1() { }
    public void B2() { }
}
