// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.media;

public class Pm {
    public static void a(com.inmobi.media.Pm p0) { }
    public static void b(com.inmobi.media.Pm p0) { }
    public static void c(com.inmobi.media.Pm p0) { }
    public static void a(com.inmobi.media.Pm p0, Object p1) { }
    public static void a(Object p0, Object p1, Object p2) { }
}
