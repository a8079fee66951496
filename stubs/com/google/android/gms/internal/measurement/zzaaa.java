// Stand-in for an R8-renamed internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.measurement;

public class zzaaa {
    public zzaaa() { }
    public void a(com.google.android.gms.internal.measurement.zzzq p0, com.google.android.gms.internal.measurement.zzzc p1) { }
    public int b() { return 0; }
    public java.util.Set c() { return null; }
}
