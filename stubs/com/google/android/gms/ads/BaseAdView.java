// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public abstract class BaseAdView extends android.view.ViewGroup {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public BaseAdView(android.content.Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdListener(AdListener listener) { this.adListener = listener; }

    /** No ad comes: the listener hears of the failure on the main thread. */
    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (listener != null) {
            LoadAdError.post(() -> listener.e(LoadAdError.noFill()));
        }
    }

    public void destroy() { }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) { }
}
