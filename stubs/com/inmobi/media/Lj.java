// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.media;

public class Lj {
    public static void a(com.inmobi.media.Mj p0, Object p1, boolean p2) { }
    public static void b(Object p0, Object p1, com.inmobi.media.Mj p2, com.inmobi.media.Ej p3) { }
    public static void a(Object p0, Object p1, com.inmobi.media.Mj p2, com.inmobi.media.Ej p3) { }
}
