// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public class AdLoader {
    private final AdListener listener;

    AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /** R8 name of the internal load with an AdRequest's inner request: no ad comes. */
    public void a(Object request) {
        AdListener l = listener;
        if (l != null) {
            LoadAdError.post(() -> l.e(LoadAdError.noFill()));
        }
    }

    public void loadAd(AdRequest request) { a(request.a); }

    public boolean isLoading() { return false; }

    public static class Builder {
        private AdListener listener;

        public Builder(android.content.Context context, String adUnitId) { }

        /** forNativeAd: the loaded-ad callback, never called here. */
        public Builder b(com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener onLoaded) { return this; }

        /** withAdListener */
        public Builder c(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /** withNativeAdOptions */
        public Builder d(com.google.android.gms.ads.nativead.NativeAdOptions options) { return this; }

        public AdLoader a() { return build(); }

        public AdLoader build() { return new AdLoader(listener); }
    }
}
