// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzhz {
    public Object k;
    public Object b;
    public Object j;
    public Object d;
    public Object e;
    public void R() { }
    public void a0(Object p0) { }
}
