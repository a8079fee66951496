// Stand-in for an R8-renamed internal class of Firebase Auth, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaad {
    public void b(com.google.android.gms.internal.ads.zzerz p0, Object p1, Object p2, Object p3, Object p4, com.google.android.gms.internal.ads.zzbwa p5, Object p6) { }
}
