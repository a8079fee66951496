// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzclm {
    public void x() { }
    public void t0() { }
    public <R> R w() { return null; }
    public void destroy() { }
    public void onPause() { }
    public void onResume() { }
    public void e(String p0, Object p1) { }
    public void r() { }
    public void j0(String p0, com.google.android.gms.internal.ads.zzbqh p1) { }
    public com.google.android.gms.ads.internal.overlay.zzm l() { return null; }
}
