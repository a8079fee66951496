// Stand-in for a class of Google Play services base/basement, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.common.internal;

public class MethodInvocation {
    public MethodInvocation(int p0, int p1, int p2, long p3, long p4, Object p5, Object p6, int p7, int p8) { }
}
