/*
 * Turns a Bitmap, a ByteBuffer or a Drawable into a result object, depending on the mode. It uses
 * the request options for the context, bitmap config, transformation, target width and hardware
 * flag. Mode 0 wraps a bitmap in a BitmapDrawable. Mode 1 copies the buffer's bytes into a
 * DataBuffer and wraps it in a DirectoryCache rooted at the cache directory. Any other mode passes
 * drawables through, rasterizing vector ones first.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.io.File;
import java.nio.ByteBuffer;

public final class ImageDataConverter implements ResultProducer {
    public final Object source;
    public final ImageRequestOptions context;
    public final int mode;

    public ImageDataConverter(Object source, ImageRequestOptions context, int mode) {
        this.mode = mode;
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object produce(Continuation2 continuation) {
        int mode = this.mode;
        boolean isVector = false;
        Object input = this.source;
        ImageRequestOptions context = this.context;
        switch (mode) {
            case 0: {
                Bitmap bitmap = (Bitmap) input;
                Resources resources = context.context.getResources();
                BitmapDrawable result = new BitmapDrawable(resources, bitmap);
                return new DrawableResult(result, false, 2);
            }
            case 1: {
                ByteBuffer buffer = (ByteBuffer) input;
                ByteBuffer byteBuffer = buffer;
                DataBuffer source;
                try {
                    source = new DataBuffer();
                    source.write(byteBuffer);
                } finally {
                    // Rewinds the buffer to position 0 even if the copy throws, so the caller can
                    // read it again from the start.
                    buffer.position(0);
                }
                Context ctx = context.context;
                Bitmap.Config[] configs = Bitmaps.CONFIGS;
                File root = ctx.getCacheDir();
                // Creates the cache directory if it is missing, before it is handed to
                // DirectoryCache.
                root.mkdirs();
                DirectoryCache sink = new DirectoryCache(source, root, null);
                return new SourceResult(sink, null, 2);
            }
            default: {
                Drawable drawable = (Drawable) input;
                Bitmap.Config[] configs = Bitmaps.CONFIGS;
                if (drawable instanceof VectorDrawable || drawable instanceof CompatVectorDrawable) {
                    isVector = true;
                }
                // Only VectorDrawable and CompatVectorDrawable are rasterized, and the result's
                // boolean argument is true only in that case.
                if (isVector) {
                    Bitmap bitmap = Errors.toBitmap(drawable, context.bitmapConfig, context.transformation, context.targetWidth, context.allowHardware);
                    Resources resources = context.context.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }
                return new DrawableResult(drawable, isVector, 2);
            }
        }
    }
}
