package unnamed;

import android.graphics.Bitmap;

/** Hands out bitmaps and takes them back for reuse (SharedStrategies). */
public interface BitmapRecycler {
    Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);
}
