// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzeu {
    public int b;
    public byte[] a;
    public Object data;
    public zzeu() { }
    public zzeu(int p0) { }
    public boolean B() { return false; }
    public void H(int p0, int p1, byte[] p2) { }
    public void E(int p0) { }
    public void z(int p0, byte[] p1) { }
    public char r(int p0, Object p1) { return (char) 0; }
    public void C(int p0) { }
    public void setPosition(int p0) { }
    public int readInt() { return 0; }
    public long readUnsignedInt() { return 0; }
    public int b() { return 0; }
    public long a() { return 0; }
}
