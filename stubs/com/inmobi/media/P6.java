// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.media;

public class P6 {
    public static <R> R c() { return null; }
    public static <R> R e() { return null; }
    public static <R> R b() { return null; }
    public static <R> R d() { return null; }
    public static <R> R f() { return null; }
}
