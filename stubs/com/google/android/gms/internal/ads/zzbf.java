// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzbf {
    public Object e;
    public boolean g() { return false; }
    public Object f(Object p0) { return null; }
    public void d(int p0, Object p1, boolean p2) { }
    public boolean isEmpty() { return false; }
    public Object getUidOfPeriod(int p0) { return null; }
    public <R> R getPeriod(int p0, Object p1, boolean p2) { return null; }
    public boolean getIndexOfPeriod(Object p0) { return false; }
    public boolean e(Object p0) { return false; }
    public void o(Object p0, Object p1) { }
}
