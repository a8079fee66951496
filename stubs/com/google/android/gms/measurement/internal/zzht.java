// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzht {
    public Object c;
    public Object b;
    public Object l;
    public void S() { }
    public void Z(String p0, Object p1) { }
    public <R> R a0(String p0, byte[] p1) { return null; }
}
