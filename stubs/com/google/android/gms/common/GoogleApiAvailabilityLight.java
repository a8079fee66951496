// Stand-in for classes of Google Play services base (play-services-base), which no registry serves.
// Play services are not installed here: every availability check answers SERVICE_MISSING.
package com.google.android.gms.common;

public class GoogleApiAvailabilityLight {
    /** R8 names in the tree: a GOOGLE_PLAY_SERVICES_VERSION_CODE, b the instance. */
    public static final int a = 12451000;
    public static final GoogleApiAvailabilityLight b = new GoogleApiAvailabilityLight();

    /** R8 name of isGooglePlayServicesAvailable(context, minApkVersion). */
    public int c(int minApkVersion, android.content.Context context) {
        return com.google.android.gms.common.ConnectionResult.SERVICE_MISSING;
    }
}
