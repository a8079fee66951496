package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Loads an image (a photo or a drawable's uri) sampled down and cropped to the size of a share card. */
public final class BitmapRenderer {
    private BitmapRenderer() {
    }

    /**
     * The image at {@code uri} scaled to cover {@code width} x {@code height} and cropped to it. The pager
     * cards ({@code fitWidth}) keep their whole width and are cropped at the bottom only.
     */
    public static Bitmap render(Context context, int width, int height, Uri uri, Bitmap.Config config, boolean fitWidth)
            throws IOException {
        if (width <= 0 || height <= 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        Bitmap source;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in, null, options);
        }
        if (source == null) {
            return null;
        }
        float scale = fitWidth ? width * 1f / source.getWidth()
                : Math.max(width * 1f / source.getWidth(), height * 1f / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        float dx = (width - source.getWidth() * scale) / 2f;
        float dy = fitWidth ? 0f : (height - source.getHeight() * scale) / 2f;
        matrix.postTranslate(dx, dy);
        Bitmap result = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (source != result) {
            source.recycle();
        }
        return result;
    }
}
