// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzpp {
    public Object b;
    public void J0(com.google.android.gms.internal.measurement.zzcs p0, android.os.Bundle p1) { }
    public void H0(com.google.android.gms.internal.measurement.zzcs p0, byte[] p1) { }
    public com.google.android.gms.measurement.internal.zzbh y0(String p0, android.os.Bundle p1, String p2, long p3, long p4, boolean p5) { return null; }
}
