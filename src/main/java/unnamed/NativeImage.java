/*
 * Adapts a Drawable already in memory to NativeAd.Image so it can be passed where an ad image is
 * expected; the URI is always Uri.EMPTY and the scale always 1.0, both fixed at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeImage extends NativeAd.Image {
    public final Drawable drawable;
    public final double scale;
    public final Uri uri;

    public NativeImage(Drawable drawable) {
        this.drawable = drawable;
        Uri uri = Uri.EMPTY;
        this.uri = uri;
        this.scale = 1.0d;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }
}
