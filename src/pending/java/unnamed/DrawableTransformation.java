/*
 * Applies a bitmap transformation to a GIF drawable by running it on the drawable's first frame,
 * then handing both the transformation and its output to the frame loader. The GIF resource itself
 * is returned, changed in place; the cache key, equality and hash all come from the wrapped
 * transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class DrawableTransformation implements Transformation {
    public final Transformation delegate;

    public DrawableTransformation(Transformation transformation) {
        // Null is rejected at construction, so later calls can use the delegate without checks.
        Preconditions3.checkNotNull(transformation, "Argument must not be null");
        this.delegate = transformation;
    }

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        GifDrawable gifDrawable = (GifDrawable) resource.get();

        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Bitmap bitmap = ((GifFrameLoader) gifDrawable.state.frameLoader).firstFrame;

        BitmapResource bitmapResource = new BitmapResource(bitmapPool, bitmap);
        Transformation transformation = this.delegate;

        Resource transformed = transformation.transform(context, bitmapResource, width, height);

        // The wrapper is recycled only when the delegate returned a different resource; recycling
        // the one it returned would free the bitmap still in use.
        if (bitmapResource != transformed) {
            bitmapResource.recycle();
        }

        Bitmap transformedBitmap = (Bitmap) transformed.get();


        ((GifFrameLoader) gifDrawable.state.frameLoader).setFrameTransformation(transformation, transformedBitmap);

        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.delegate.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            DrawableTransformation result = (DrawableTransformation) obj;
            return this.delegate.equals(result.delegate);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
