// Stand-in for a class of the Pangle (ByteDance) ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.bytedance.sdk.openadsdk.core;

public class a {
    public static <R> R d(Object p0) { return null; }
    public static void c(String p0, String p1, String p2, String p3, String p4) { }
}
