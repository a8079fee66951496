// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.internal;

public class zzs {
    public static com.google.android.gms.ads.internal.client.zzbh f;
    public static android.content.Context c;
    public static String l6() { return null; }
    public static void k6(int p0) { }
}
