// Stand-in for a class of the Moloco ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class k1 {
    public static boolean i(Object p0) { return false; }
    public static <R> R a(Object p0) { return null; }
    public static <R> R e(Object p0, boolean p1, Object p2) { return null; }
    public static <R> R d(Object p0, Object p1) { return null; }
    public static <R> R a(Object p0, Object p1) { return null; }
    public static <R> R u(Object p0, Object p1) { return null; }
    public static <R> R f(Object p0, String p1) { return null; }
}
