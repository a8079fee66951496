// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzom {
    public Object b;
    public Object g;
    public zzom(long p0, Object p1, String p2, android.os.Bundle p3, Object p4, long p5, String p6) { }
}
