// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzbc {
    public zzbc(com.google.android.gms.measurement.internal.zzic p0, String p1, String p2, String p3, long p4, long p5, long p6, android.os.Bundle p7) { }
}
