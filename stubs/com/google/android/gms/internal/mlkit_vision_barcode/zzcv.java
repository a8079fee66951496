// Stand-in for an R8-renamed internal class of ML Kit barcode scanning, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzcv {
    public zzcv() { }
    public boolean contains(Object p0) { return false; }
    public int d(int p0, Object[] p1) { return 0; }
    public Object i_3() { return null; }
    public int size() { return 0; }
    public java.util.Iterator iterator() { return null; }
}
