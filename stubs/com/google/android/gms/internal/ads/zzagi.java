// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzagi {
    public void zzl() { }
    public <R> R zzm() { return null; }
    public int zzo() { return 0; }
    public void u(int p0, int p1, Object p2) { }
    public int x(Object p0, Object p1, byte[] p2) { return 0; }
    public void r(Object p0) { }
    public long zzn() { return 0; }
    public void readFully(byte[] p0, int p1, int p2) { }
    public void s(byte[] p0, int p1, int p2) { }
    public void b(int p0) { }
}
