// Stand-in for an R8-renamed internal class of Firebase Auth, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.firebase_auth_api;

public class zzakb {
    public static boolean b;
    public zzakb() { }
    public void a(byte[] p0, int p1, int p2) throws java.io.IOException { }
    public void b(byte p0) throws java.io.IOException { }
    public void c(int p0) throws java.io.IOException { }
    public void d(int p0, int p1) throws java.io.IOException { }
    public void e(int p0, long p1) throws java.io.IOException { }
    public void f(int p0, com.google.android.gms.internal.firebase_auth_api.zzaje p1) throws java.io.IOException { }
    public void g(int p0, com.google.android.gms.internal.firebase_auth_api.zzaly p1) throws java.io.IOException { }
    public void h(int p0, String p1) throws java.io.IOException { }
    public void i(int p0, boolean p1) throws java.io.IOException { }
    public void j(long p0) throws java.io.IOException { }
    public void k(int p0) throws java.io.IOException { }
    public void l(int p0, int p1) throws java.io.IOException { }
    public void m(int p0, long p1) throws java.io.IOException { }
    public void n(int p0, com.google.android.gms.internal.firebase_auth_api.zzaje p1) throws java.io.IOException { }
    public void o(long p0) throws java.io.IOException { }
    public void q(int p0) throws java.io.IOException { }
    public void r(int p0, int p1) throws java.io.IOException { }
    public void s(int p0, int p1) throws java.io.IOException { }
    public static int w(Object p0) { return 0; }
}
