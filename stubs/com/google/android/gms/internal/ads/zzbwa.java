// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzbwa {
    public void t(com.google.android.gms.common.api.Status p0) { }
    public void j(com.google.android.gms.internal.firebase_auth_api.zzaaa p0) { }
    public void F0(Object p0) { }
    public void a6(Object p0, String p1) { }
    public void zzg(Object p0) { }
    public void zzj() { }
}
