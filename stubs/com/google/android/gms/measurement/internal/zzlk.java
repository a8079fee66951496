// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public interface zzlk {
    default String zzh() { return null; }
    default String zzi() { return null; }
    default String zzj() { return null; }
    default String zzk() { return null; }
    default long zzl() { return 0; }
    default int h(String p0) { return 0; }
    default java.util.List e(String p0, String p1) { return null; }
    default java.util.Map f(String p0, String p1, boolean p2) { return null; }
    default void a(String p0, String p1, android.os.Bundle p2) { }
    default void d(String p0, String p1, android.os.Bundle p2) { }
    default void b(android.os.Bundle p0) { }
    default void c(String p0) { }
    default void Z(String p0) { }
}
