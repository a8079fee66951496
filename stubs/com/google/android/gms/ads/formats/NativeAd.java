// Stand-in for a class of Google Mobile Ads (play-services-ads), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.ads.formats;

public class NativeAd {
    public static class Image {
        public Image() { }
        public android.graphics.drawable.Drawable getDrawable() { return null; }
        public double getScale() { return 0; }
        public android.net.Uri getUri() { return null; }
    }
}
