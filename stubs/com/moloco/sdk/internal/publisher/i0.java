// Stand-in for a class of the Moloco ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.moloco.sdk.internal.publisher;

public class i0 {
    public static <R> R c(Object p0) { return null; }
    public static <R> R j(Object p0, Object p1, Object p2, Object p3, Object p4) { return null; }
    public static void t(Object p0, long p1) { }
    public static <R> R i(com.android.installreferrer.api.InstallReferrerClient p0, String p1, Object p2) { return null; }
}
