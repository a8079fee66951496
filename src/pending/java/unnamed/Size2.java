/*
 * Pair of width and height dimensions whose equality, hash and text all use both sides.
 * UNSPECIFIED uses SizeUnit.INSTANCE for both.
 */
package unnamed;

public final class Size2 {

    public final Dimension width;
    public final Dimension height;

    public Size2(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Size2)) return false;
        Size2 size = (Size2) o;
        return width.equals(size.width) && height.equals(size.height);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the width hash plus the height hash, so equal sizes hash equally
        // and swapped sides usually differ.
        return height.hashCode() + width.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Size(width=" + width + ", height=" + height + ")";
    }

    public static final Size2 UNSPECIFIED = new Size2(SizeUnit.INSTANCE, SizeUnit.INSTANCE);
}
