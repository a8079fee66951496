// Stand-in for the Google Mobile Ads mediation API (play-services-ads), which no registry serves.
// The SDK that would drive these adapters never runs here, so they are only compiled against it.
package com.google.android.gms.ads.mediation;

public interface MediationNativeListener {
    /** R8 name in the tree of the custom-template-ad-loaded report. */
    void j(com.google.android.gms.internal.ads.zzbnn ad);
}
