package unnamed;

/** Plain mutable holder of three ints and a flag. */
public final class LayoutCursor {

    public int index;

    public boolean done;

    public int total;

    public int offset;
}
