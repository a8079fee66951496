// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.media;

public class Hd {
    public static <R> R a(com.inmobi.media.Hd p0, Object p1, com.inmobi.ads.AdMetaInfo p2, com.inmobi.ads.InMobiNative p3) { return null; }
    public static <R> R a(Object p0, Object p1, Object p2) { return null; }
}
