// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzgb {
    public java.util.List k5(String p0, String p1, boolean p2, com.google.android.gms.measurement.internal.zzr p3) { return null; }
    public <R> R v0(Object p0, String p1, String p2, boolean p3) { return null; }
    public byte[] l2(com.google.android.gms.measurement.internal.zzbh p0, String p1) { return null; }
    public void U2(com.google.android.gms.measurement.internal.zzr p0, android.os.Bundle p1, Object p2) { }
    public void o0(com.google.android.gms.measurement.internal.zzr p0, com.google.android.gms.measurement.internal.zzoo p1, Object p2) { }
}
