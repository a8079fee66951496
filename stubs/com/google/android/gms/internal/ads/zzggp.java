// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzggp {
    public boolean e;
    public Object l;
    public android.content.Context a;
    public String j;
    public int t;
    public double i;
    public long k;
    public Object m;
    public com.google.android.gms.internal.ads.zzifg p;
    public Object n;
    public java.util.ArrayList q;
    public boolean r;
    public int g;
    public void d(com.google.android.gms.internal.ads.zzaxe p0) { }
}
