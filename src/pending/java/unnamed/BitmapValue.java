/*
 * An immutable pair of a Bitmap and a map of extras that compares and hashes by value.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapValue {
    public final Bitmap bitmap;
    public final Map extras;

    public BitmapValue(Bitmap bitmap, Map extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object other) {
        boolean isSame;
        if (this != other) {
            if (other instanceof BitmapValue) {
                BitmapValue pair = (BitmapValue) other;
                // Two values are equal when the bitmaps are equal and ObjectUtils.areEqual accepts
                // the extras; bitmap must be non-null for this call.
                if (this.bitmap.equals(pair.bitmap) && ObjectUtils.areEqual(this.extras, pair.extras)) {
                    isSame = true;
                    return isSame;
                }
            }

            isSame = false;
        } else {
            isSame = true;
        }

        return isSame;
    }

    @Override
    public final int hashCode() {
        // Combines both fields as extras plus 31 times bitmap's hash, so both must be non-null
        // when hashed.
        return this.extras.hashCode() + this.bitmap.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Value(bitmap=" + this.bitmap + ", extras=" + this.extras + ")";
    }
}
