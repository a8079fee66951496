// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads.nativead;

public class NativeAdView extends android.widget.FrameLayout {
    private android.view.View headline;
    private android.view.View body;
    private android.view.View callToAction;
    private android.view.View icon;
    private android.view.View starRating;
    private NativeAd nativeAd;

    public NativeAdView(android.content.Context context) {
        super(context);
    }

    public void setHeadlineView(android.view.View v) { headline = v; }
    public android.view.View getHeadlineView() { return headline; }
    public void setBodyView(android.view.View v) { body = v; }
    public android.view.View getBodyView() { return body; }
    public void setCallToActionView(android.view.View v) { callToAction = v; }
    public android.view.View getCallToActionView() { return callToAction; }
    public void setIconView(android.view.View v) { icon = v; }
    public void setStarRatingView(android.view.View v) { starRating = v; }
    public android.view.View getStarRatingView() { return starRating; }
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
