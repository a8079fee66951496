// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.media;

public class Zi {
    public static <R> R a(java.util.Set p0, com.inmobi.media.N4 p1) { return null; }
}
