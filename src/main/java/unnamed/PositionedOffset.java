/*
 * Immutable pair of a long offset and an int size, fixed at construction.
 */
package unnamed;

public final class PositionedOffset {

    public final long offset;
    public final int size;

    public PositionedOffset(long offset, int size) {
        this.offset = offset;
        this.size = size;
    }
}
