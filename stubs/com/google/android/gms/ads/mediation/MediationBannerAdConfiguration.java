// Stand-in for the Google Mobile Ads mediation API (play-services-ads), which no registry serves.
// The SDK that would drive these adapters never runs here, so they are only compiled against it.
package com.google.android.gms.ads.mediation;

public class MediationBannerAdConfiguration extends MediationAdConfiguration {
    /** The requested ad size. */
    public final com.google.android.gms.ads.AdSize h;

    public MediationBannerAdConfiguration(android.content.Context context, android.os.Bundle serverParameters,
            com.google.android.gms.ads.AdSize adSize) {
        super(context, serverParameters);
        this.h = adSize;
    }
}
