/*
 * Native ad image that carries only a URI. It returns no drawable and a fixed scale of 1.0, so
 * whoever displays it must load the picture from the URI.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class NativeAdImage extends NativeAd.Image {
    public final Uri uri;

    public NativeAdImage(Uri uri) {
        this.uri = uri;
    }

    @Override // NativeAd.Image
    public final Drawable getDrawable() {
        return null;
    }

    @Override // NativeAd.Image
    public final double getScale() {
        return 1.0d;
    }

    @Override // NativeAd.Image
    public final Uri getUri() {
        return this.uri;
    }
}
