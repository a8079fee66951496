// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.media;

public class J3 {
    public static void a(Object p0, Object p1) { }
    public static <R> R b(Object p0) { return null; }
}
