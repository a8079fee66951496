// Stand-in for an R8-renamed internal class of Google Play services, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.base;

public class zaa {
    public Object a;
    public android.os.Parcel A() { return null; }
    public void d0(android.os.Parcel p0, int p1) { }
}
