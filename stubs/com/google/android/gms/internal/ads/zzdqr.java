// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzdqr {
    public boolean i;
    public boolean j;
    public boolean k;
    public boolean m;
    public boolean n;
    public Object l;
    public Object v;
    public Object w;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object h;
    public Object o;
    public Object p;
    public Object q;
    public Object s;
    public Object t;
    public Object u;
    public <R> R q() { return null; }
    public String g() { return null; }
    public boolean h() { return false; }
}
