// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.media;

public class vf {
    public static <R> R g(com.inmobi.media.vf p0) { return null; }
    public static <R> R c(com.inmobi.media.vf p0) { return null; }
    public static <R> R e(com.inmobi.media.vf p0) { return null; }
    public static <R> R h(com.inmobi.media.vf p0) { return null; }
    public static <R> R b(com.inmobi.media.vf p0) { return null; }
    public static <R> R a(com.inmobi.media.vf p0) { return null; }
    public static <R> R f(com.inmobi.media.vf p0) { return null; }
    public static <R> R d(com.inmobi.media.vf p0) { return null; }
}
