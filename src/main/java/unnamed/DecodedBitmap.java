/*
 * Holder that pairs a decoded bitmap with its metadata map and rotation in degrees, all set once
 * by the constructor.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

public final class DecodedBitmap {
    public final Bitmap bitmap;
    public final Map metadata;
    public final int rotationDegrees;

    public DecodedBitmap(Bitmap bitmap, Map metadata, int rotationDegrees) {
        this.bitmap = bitmap;
        this.metadata = metadata;
        this.rotationDegrees = rotationDegrees;
    }
}
