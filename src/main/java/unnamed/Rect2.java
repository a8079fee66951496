package unnamed;

/**
 * A mutable object with 4 int fields representing a rectangle.
 */
public final class Rect2 {

    /**
     * The left boundary of the rectangle.
     */
    public int left;

    /**
     * The right boundary of the rectangle.
     */
    public int right;

    /**
     * The top boundary of the rectangle.
     */
    public int top;

    /**
     * The bottom boundary of the rectangle.
     */
    public int bottom;

    /**
     * The height of the rectangle.
     *
     * @return {@link #bottom} minus {@link #top}.
     */
    public final int getHeight() {
        return bottom - top;
    }

    /**
     * The width of the rectangle.
     *
     * @return {@link #right} minus {@link #left}.
     */
    public final int getWidth() {
        return right - left;
    }
}
