// Stand-in for an R8-renamed internal class of Google Play services, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.common;

public class zzah {
    public zzah() { }
    public boolean contains(Object p0) { return false; }
    public int indexOf(Object p0) { return 0; }
    public int lastIndexOf(Object p0) { return 0; }
    public com.google.android.gms.internal.common.zzah subList(int p0, int p1) { return null; }
    public Object get(int p0) { return null; }
    public boolean m() { return false; }
    public com.google.android.gms.internal.common.zzah p() { return null; }
    public int size() { return 0; }
}
