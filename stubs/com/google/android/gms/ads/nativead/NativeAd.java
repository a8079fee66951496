// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    /** R8 names in the tree: a body, b call to action, c headline, k star rating. */
    public String a() { return null; }
    public String b() { return null; }
    public String c() { return null; }
    public Double k() { return null; }

    public abstract static class Image {
        public abstract android.graphics.drawable.Drawable getDrawable();
        public abstract double getScale();
        public abstract android.net.Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
