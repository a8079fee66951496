// Stand-in for an R8-renamed internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.ads;

public class zzbho {
    public static Object CREATOR;
    public boolean b;
    public long d;
    public boolean zza() { return false; }
    public <R> R S0() { return null; }
    public boolean zzg() { return false; }
    public boolean zze() { return false; }
    public <R> R getKey() { return null; }
    public <R> R getValue() { return null; }
}
