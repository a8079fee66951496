// Stand-in for an R8-renamed internal class of Google Play Billing, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.play_billing;

public class zzc {
    public static void h(String p0, String p1) { }
    public static void g(String p0, String p1) { }
    public static void i(String p0, String p1, Throwable p2) { }
}
