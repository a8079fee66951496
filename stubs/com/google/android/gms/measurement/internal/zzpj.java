// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzpj {
    public String c;
    public long h;
    public long a;
    public int i;
    public Object d;
    public com.google.android.gms.internal.measurement.zzacb b;
    public com.google.android.gms.measurement.internal.zzls e;
    public long g;
}
