// Stand-in for an R8-renamed internal class of Firebase Auth, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.firebase_auth_api;

public class zzah {
    public zzah() { }
    public int d() { return 0; }
    public Object get(int p0) { return null; }
    public int h() { return 0; }
    public Object[] k() { return null; }
    public com.google.android.gms.internal.firebase_auth_api.zzah m(int p0, int p1) { return null; }
    public int size() { return 0; }
    public java.util.List subList(int p0, int p1) { return null; }
}
