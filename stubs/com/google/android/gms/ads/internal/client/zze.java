// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.internal.client;

public class zze {
    public Object b;
    public zze(int p0, String p1, String p2, Object p3, Object p4) { }
    public <R> R T0() { return null; }
}
