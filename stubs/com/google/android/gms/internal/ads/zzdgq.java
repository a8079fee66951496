// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzdgq extends com.google.android.gms.internal.ads.zzdjn {
    public boolean i;
    public Object g;
    public java.util.concurrent.Future j;
    public Object h;
    public java.util.concurrent.Future k;
    public int e;
    public Object c;
    public int f;
    public void x0(Object p0) { }
    public void y0(Object p0) { }
    public void zzc() { }
}
