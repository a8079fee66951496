// Stand-in for an R8-renamed internal class of play-services-fido, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.fido;

public class zzap {
    public static <R> R c(int p0, Object p1, String p2) { return null; }
}
