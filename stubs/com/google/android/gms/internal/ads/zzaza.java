// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzaza extends com.google.android.gms.internal.ads.zzifm {
    public static com.google.android.gms.internal.ads.zzifg H0() { return null; }
    public boolean f0() { return false; }
    public <R> R A0() { return null; }
    public boolean E0() { return false; }
    public <R> R F0() { return null; }
    public void X0(String p0) { }
}
