// Stand-in for a class of the InMobi ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void a(android.content.Context p0, String p1, Object p2, com.inmobi.sdk.SdkInitializationListener p3) { }
    public static <R> R b(android.content.Context p0, String p1) { return null; }
    public static <R> R a(android.content.Context p0, String p1) { return null; }
}
