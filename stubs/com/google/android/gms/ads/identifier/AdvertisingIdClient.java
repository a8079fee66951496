// Stand-in for a class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.identifier;

public class AdvertisingIdClient {
    public static com.google.android.gms.ads.identifier.AdvertisingIdClient.Info getAdvertisingIdInfo(Object p0) { return null; }
    public void zza() { }
    public static class Info {
        public String getId() { return null; }
        public boolean isLimitAdTrackingEnabled() { return false; }
    }
}
