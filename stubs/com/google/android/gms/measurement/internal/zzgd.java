// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzgd {
    public zzgd(String descriptor) { }
    public void i0(java.util.List p0) { }
}
