// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.media;

public class Rn {
    public static Object a;
    public static <R> R f(Object p0, com.inmobi.media.Rn p1) { return null; }
    public static <R> R d(Object p0, com.inmobi.media.Rn p1) { return null; }
    public static <R> R g(Object p0, com.inmobi.media.Rn p1) { return null; }
    public static <R> R c(Object p0, com.inmobi.media.Rn p1) { return null; }
    public static <R> R h(Object p0, com.inmobi.media.Rn p1) { return null; }
    public static <R> R a(Object p0, com.inmobi.media.Rn p1) { return null; }
    public static <R> R e(Object p0, com.inmobi.media.Rn p1) { return null; }
    public static <R> R b(Object p0, com.inmobi.media.Rn p1) { return null; }
    public static <R> R a(Object p0, com.inmobi.media.Rn p1, Object p2, Object p3, java.util.ArrayList p4) { return null; }
    public static <R> R a(Object p0, Object p1, Object p2) { return null; }
}
