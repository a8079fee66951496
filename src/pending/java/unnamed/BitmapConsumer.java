package unnamed;

import android.graphics.Bitmap;

/** Takes a bitmap, with the pool it may give bitmaps back to (AppHelper2). */
public interface BitmapConsumer {
    void onBitmap(BitmapPool pool, Bitmap bitmap);
}
