// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.internal;

public class zzt {
    public static com.google.android.gms.ads.internal.zzt C;
    public com.google.android.gms.ads.internal.util.zzax o;
    public Object k;
    public com.google.android.gms.internal.ads.zzbgb g;
    public Object h;
    public com.google.android.gms.ads.internal.util.zzs c;
}
