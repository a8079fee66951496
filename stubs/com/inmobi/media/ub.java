// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.media;

public class ub {
    public static void a(com.inmobi.media.ub p0, String p1, String p2, String p3) { }
    public static void a(Object p0, Object p1, Object p2) { }
}
