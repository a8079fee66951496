// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzlj {
    public Object b;
    public boolean j;
    public int k;
    public boolean l;
    public void s0(com.google.android.gms.measurement.internal.zzjl p0) { }
    public void i0(com.google.android.gms.measurement.internal.zzjl p0, long p1, boolean p2) { }
    public void R() { }
    public void r0() { }
    public <R> R q0() { return null; }
}
