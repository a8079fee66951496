// Stand-in for an R8-renamed internal class of Firebase Auth, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahd extends com.google.android.gms.internal.firebase_auth_api.zzael {
    public zzahd(Object p0, Object p1, Object p2) { }
}
