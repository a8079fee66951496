/*
 * Encodes a BitmapDrawable resource to a file. It wraps the drawable's bitmap in a BitmapResource
 * with the pool and delegates to BitmapFileEncoder, whose boolean is returned. The encode strategy
 * is the fixed code 2.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public final class BitmapDrawableEncoder implements ResourceEncoder {

    public final BitmapPool bitmapPool;

    public final BitmapFileEncoder encoder;

    public BitmapDrawableEncoder(BitmapPool bitmapPool, BitmapFileEncoder encoder) {
        this.bitmapPool = bitmapPool;
        this.encoder = encoder;
    }

    @Override
    public final int getEncodeStrategy(Options options) {
        return 2;
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        // obj must be a Resource whose get() yields a BitmapDrawable; any other type fails with a
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) ((Resource) obj).get()).getBitmap();
        BitmapPool arrayPool = this.bitmapPool;
        BitmapResource resource = new BitmapResource(arrayPool, bitmap);
        return this.encoder.encode(resource, file, options);
    }
}
