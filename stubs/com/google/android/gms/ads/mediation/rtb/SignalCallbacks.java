// Stand-in for the Google Mobile Ads mediation API (play-services-ads), which no registry serves.
// The SDK that would drive these adapters never runs here, so they are only compiled against it.
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    /** R8 name of onSuccess(String signals) in the tree. */
    void h(String signals);
    void onFailure(com.google.android.gms.ads.AdError error);
}
