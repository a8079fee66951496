// Stand-in for an R8-renamed internal class of the Google Drive API, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.drive;

public class g {
    public static <R> R h(Object p0, Object p1, Object p2, Object p3, Object p4) { return null; }
}
