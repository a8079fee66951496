// Stand-in for classes of Google Play services base (play-services-base), which no registry serves.
// Play services are not installed here: every availability check answers SERVICE_MISSING.
package com.google.android.gms.common;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    /** R8 name of the instance. */
    public static final GoogleApiAvailability e = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() { return e; }
}
