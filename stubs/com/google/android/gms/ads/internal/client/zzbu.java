// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.internal.client;

public class zzbu {
    public static com.google.android.gms.ads.internal.client.zzea s() { return null; }
}
