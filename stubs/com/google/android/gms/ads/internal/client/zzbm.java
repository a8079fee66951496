// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.internal.client;

public class zzbm {
    public zzbm() { }
    public void B1(com.google.android.gms.ads.internal.client.zzm p0, int p1) { }
    public void N1(com.google.android.gms.ads.internal.client.zzm p0) { }
    public String zzf() { return null; }
    public boolean zzg() { return false; }
    public String zzh() { return null; }
}
