// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zznl {
    public Object b;
    public com.google.android.gms.measurement.internal.zzgb e;
    public void f0() { }
    public void R() { }
    public void S() { }
    public void g0(Object p0) { }
    public com.google.android.gms.measurement.internal.zzr i0(boolean p0) { return null; }
}
