// Stand-in for the Google Mobile Ads mediation API (play-services-ads), which no registry serves.
// The SDK that would drive these adapters never runs here, so they are only compiled against it.
package com.google.android.gms.ads.mediation;

public abstract class UnifiedNativeAdMapper {
    private String headline;
    private String body;
    private String callToAction;

    public void setHeadline(String headline) { this.headline = headline; }
    public void setBody(String body) { this.body = body; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
}
