// Stand-in for an R8-renamed internal class of the Google Drive API, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.drive;

public class zzkp {
    public void p0() { }
    public int size() { return 0; }
    public boolean Z() { return false; }
    public com.google.android.gms.internal.drive.zzkp l(Object p0) { return null; }
    public void addAll(com.google.android.gms.internal.drive.zzkp p0) { }
}
