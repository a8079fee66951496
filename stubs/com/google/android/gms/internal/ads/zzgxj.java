// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzgxj<T1> {
    public zzgxj(int p0) { }
    public void c(Object p0) { }
    public <R> R f() { return null; }
}
