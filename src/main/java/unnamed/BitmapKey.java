package unnamed;

/** Cache key of a drawable resource rendered at a given size. */
public final class BitmapKey {
    public final int resId;
    public final int width;
    public final int height;

    public BitmapKey(int resId, int width, int height) {
        this.resId = resId;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BitmapKey)) {
            return false;
        }
        BitmapKey key = (BitmapKey) other;
        return resId == key.resId && width == key.width && height == key.height;
    }

    @Override
    public int hashCode() {
        return (resId * 31 + width) * 31 + height;
    }
}
