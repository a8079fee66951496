// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.media;

public class Ej {
    public static void a(com.inmobi.media.Ej p0) { }
    public static <R> R c(com.inmobi.media.Ej p0) { return null; }
    public static <R> R b(com.inmobi.media.Ej p0) { return null; }
    public static void d(Object p0, Object p1) { }
    public static <R> R m(String p0) { return null; }
    public static <R> R A() { return null; }
    public static <R> R C() { return null; }
    public static <R> R f() { return null; }
}
