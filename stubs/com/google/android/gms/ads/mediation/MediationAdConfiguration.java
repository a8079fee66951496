// Stand-in for the Google Mobile Ads mediation API (play-services-ads), which no registry serves.
// The SDK that would drive these adapters never runs here, so they are only compiled against it.
package com.google.android.gms.ads.mediation;

public class MediationAdConfiguration {
    /** R8 names in the tree: b server parameters, d context. */
    public final android.os.Bundle b;
    public final android.content.Context d;

    public MediationAdConfiguration(android.content.Context context, android.os.Bundle serverParameters) {
        this.d = context;
        this.b = serverParameters;
    }
}
