// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzbgg {
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public Object o;
    public String m;
    public <R> R a(android.view.View p0, com.google.android.gms.internal.ads.zzbfw p1) { return null; }
    public com.google.android.gms.internal.ads.zzbfx d;
}
