// Stand-in for an R8-renamed internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.measurement;

public class zzib {
    public static <R> R F() { return null; }
    public int z() { return 0; }
    public <R> R A(int p0) { return null; }
    public void H(int p0, com.google.android.gms.internal.measurement.zzid p1) { }
    public <R> R h() { return null; }
}
