// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.media;

public class Fi {
    public static java.lang.Object a(com.inmobi.media.Fi p0, Object p1) { return null; }
    public static void b(com.inmobi.media.Fi p0, Object p1, Object p2, java.util.List p3) { }
    public static void a(com.inmobi.media.Fi p0, Object p1, Object p2, java.util.List p3) { }
}
