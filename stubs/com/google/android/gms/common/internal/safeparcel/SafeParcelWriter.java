// Stand-in for a class of Google Play services base/basement, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.common.internal.safeparcel;

public class SafeParcelWriter {
    public static int u(android.os.Parcel p0, int p1) { return 0; }
    public static void o(android.os.Parcel p0, int p1, String p2, boolean p3) { }
    public static void v(android.os.Parcel p0, int p1) { }
}
