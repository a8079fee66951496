package unnamed;

/** A placed card of the food demo while overlaps are pushed apart: its index, place, centre and height; sorted by its first centre. */
public final class LayoutSlot extends ScoreItem {
    public final int index;
    public final ItemPosition position;
    public float centerY;
    public final float height;

    public LayoutSlot(int index, ItemPosition position, float centerY, float height) {
        super(centerY);
        this.index = index;
        this.position = position;
        this.centerY = centerY;
        this.height = height;
    }
}
