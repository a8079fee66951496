/*
 * Stores a fixed corner size that Density converts to pixels, ignoring the container size; equals
 * and hashCode both follow the size.
 */
package unnamed;

/** Corner size given as an absolute value. */
public final class AbsoluteCornerSize implements CornerSize {
  public final float size;

  public AbsoluteCornerSize(float size) {
    this.size = size;
  }

  @Override
  public final float getCornerSize(long containerSize, Density density) {
    return density.toPx(size);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      // Sizes are compared with DpValues.equal rather than ==.
      if (!(obj instanceof AbsoluteCornerSize) || !DpValues.equal(size, ((AbsoluteCornerSize) obj).size)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(size);
  }

  @Override
  public final String toString() {
    return "CornerSize(size = " + size + "";
  }
}
