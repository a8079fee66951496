// Stand-in for an R8-renamed internal class of Google Play services, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.common;

public class zzr {
    public static void b(int p0, int p1, Object p2) { }
    public static void a(int p0, Object p1) { }
}
