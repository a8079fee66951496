// Stand-in for an R8-renamed internal class of the Google Drive API, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.drive;

public class zzjc {
    public byte k(int p0) { return (byte) 0; }
    public byte m(int p0) { return (byte) 0; }
    public int size() { return 0; }
    public int d(int p0, int p1) { return 0; }
    public String f(java.nio.charset.Charset p0) { return null; }
    public void h(Object p0) throws Exception { }
    public boolean i() { return false; }
    public boolean equals(Object p0) { return false; }
}
