// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzgxm {
    public static Object b;
    public static <R> R q(Object p0) { return null; }
    public static java.util.List w(java.util.ArrayList p0) { return null; }
    public int size() { return 0; }
    public Object get(int p0) { return null; }
    public boolean isEmpty() { return false; }
    public boolean contains(com.google.android.gms.internal.ads.zzxo p0) { return false; }
}
