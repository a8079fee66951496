// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzgxw {
    public zzgxw() { }
    public com.google.android.gms.internal.ads.zzhaa d_4() { return null; }
    public boolean contains(Object p0) { return false; }
    public boolean m() { return false; }
    public java.util.Iterator iterator() { return null; }
    public int o(Object[] p0, int p1) { return 0; }
    public com.google.android.gms.internal.ads.zzgxm u() { return null; }
    public int size() { return 0; }
    public static java.util.Set r(java.util.Set p0) { return null; }
}
