// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// Starting the SDK does nothing: no ad is ever served.
package com.google.android.gms.ads;

public class MobileAds {
    public static void initialize(android.content.Context context) {
    }

    /** The version of the SDK this stand-in answers for. */
    public static VersionInfo getVersion() { return new VersionInfo(23, 0, 0); }
}
