// Stand-in for the Google Mobile Ads mediation API (play-services-ads), which no registry serves.
// The SDK that would drive these adapters never runs here, so they are only compiled against it.
package com.google.android.gms.ads.mediation;

public class MediationNativeAdConfiguration extends MediationAdConfiguration {
    /** The SDK's native ad options in their parcel form. */
    public final Object h;

    public MediationNativeAdConfiguration(android.content.Context context, android.os.Bundle serverParameters, Object options) {
        super(context, serverParameters);
        this.h = options;
    }
}
