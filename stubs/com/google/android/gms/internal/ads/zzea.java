// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzea {
    public void h(Object p0) { }
    public void r(int p0) { }
    public void zzi(int p0, int p1) { }
    public <R> R zza() { return null; }
    public void zzh(int p0) { }
}
