// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzic {
    public com.google.android.gms.measurement.internal.zzgu f;
    public int A;
    public Object C;
    public com.google.android.gms.measurement.internal.zzpp i;
    public com.google.android.gms.measurement.internal.zzhz g;
    public Object e;
    public Object a;
    public static void g(Object p0) { }
    public static void e(Object p0) { }
    public com.google.android.gms.measurement.internal.zznl k() { return null; }
    public android.os.Parcel A() { return null; }
    public void d0(android.os.Parcel p0, int p1) { }
    public <R> R n() { return null; }
}
