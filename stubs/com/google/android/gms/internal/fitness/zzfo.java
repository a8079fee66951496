// Stand-in for an R8-renamed internal class of Google Fit, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.fitness;

public class zzfo {
    public static void a(int p0, Object p1) { }
}
