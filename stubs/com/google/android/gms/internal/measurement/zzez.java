// Stand-in for an R8-renamed internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.measurement;

public class zzez {
    public com.google.android.gms.internal.measurement.zzcp f;
    public void c(Object p0) { }
    public java.util.List f(String p0, String p1) { return null; }
    public java.util.Map a(String p0, String p1, boolean p2) { return null; }
    public int b(String p0) { return 0; }
    public long g() { return 0; }
}
