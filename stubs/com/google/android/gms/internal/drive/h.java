// Stand-in for an R8-renamed internal class of the Google Drive API, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.drive;

public class h {
    public h(Object p0, Object p1, Object p2) { }
}
