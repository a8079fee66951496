// Stand-in for an R8-renamed internal class of Firebase Auth, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.firebase_auth_api;

public class zzht {
    public zzht(byte[] p0) { }
    public <R> R a(byte[] p0, byte[] p1, int p2, byte[] p3) { return null; }
}
