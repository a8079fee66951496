// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzpk {
    public static <R> R D0(Object p0, Object p1) { return null; }
    public <R> R t0(com.google.android.gms.internal.measurement.zzib p0) { return null; }
    public <R> R s0(com.google.android.gms.measurement.internal.zzbc p0) { return null; }
}
