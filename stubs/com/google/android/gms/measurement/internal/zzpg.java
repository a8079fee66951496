// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzpg {
    public com.google.android.gms.measurement.internal.zzgb e;
    public Object b;
    public Object c;
    public com.google.android.gms.measurement.internal.zzpk g;
    public static void T(Object p0) { }
    public void f0() { }
    public android.os.Parcel A() { return null; }
    public android.os.Parcel d0(android.os.Parcel p0, int p1) { return null; }
    public void V() { }
    public com.google.android.gms.measurement.internal.zzpg v() { return null; }
    public void l0() { }
    public boolean p(String p0, String p1) { return false; }
    public <R> R m() { return null; }
    public <R> R q() { return null; }
    public void R() { }
    public void S() { }
    public void g0(Object p0) { }
    public com.google.android.gms.measurement.internal.zzr i0(boolean p0) { return null; }
    public com.google.android.gms.measurement.internal.zzpp k0() { return null; }
    public com.google.android.gms.measurement.internal.zzpg e0() { return null; }
    public void c(com.google.android.gms.measurement.internal.zzbh p0, String p1) { }
}
