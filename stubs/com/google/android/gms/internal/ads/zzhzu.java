// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzhzu {
    public static Object h;
    public static Object g;
    public static byte[] i;
    public java.security.Provider f;
    public String b;
    public Object a;
    public byte[] d;
    public byte[] c;
    public Object e;
    public zzhzu(com.google.android.gms.internal.ads.zzhes p0, Object p1, Object p2, Object p3, com.google.android.gms.internal.ads.zzhfo p4, java.security.Provider p5) { }
}
