// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzap {
    public com.google.android.gms.internal.ads.zzfte m;
    public Object x;
    public Object y;
    public Object t;
    public boolean o;
    public Object w;
    public boolean n;
    public Object z;
    public Object A;
    public Object c;
    public com.google.android.gms.internal.ads.zzfmv f;
    public Object g;
    public static boolean o6(android.net.Uri p0, Object p1, Object p2) { return false; }
    public static <R> R r6(android.net.Uri p0, Object p1, String p2) { return null; }
    public <R> R p6(Object p0, Object p1, String p2, Object p3, Object p4, android.os.Bundle p5) { return null; }
    public <R> R q6(String p0) { return null; }
}
