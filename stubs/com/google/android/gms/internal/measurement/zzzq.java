// Stand-in for an R8-renamed internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.measurement;

public class zzzq {
    public void b(com.google.android.gms.internal.measurement.zzyl p0, Object p1, com.google.android.gms.internal.measurement.zzzc p2) { }
    public void a(com.google.android.gms.internal.measurement.zzyl p0, Object p1, com.google.android.gms.internal.measurement.zzzc p2) { }
}
