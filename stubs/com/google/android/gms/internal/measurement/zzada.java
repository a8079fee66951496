// Stand-in for an R8-renamed internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.measurement;

public class zzada {
    public Object a;
    public void r(int p0, com.google.android.gms.internal.measurement.zzacr p1) { }
    public void q(int p0, com.google.android.gms.internal.measurement.zzafc p1) { }
    public void f(int p0, int p1) { }
    public void v(Object p0) { }
}
