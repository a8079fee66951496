/*
 * An immutable record of a label with start, end and flags ints; the three-argument constructor
 * sets flags to -1.
 */
package unnamed;

public final class ItemInfo {
    public final int flags;
    public final String label;
    public final int start;
    public final int end;

    public ItemInfo(String label, int start, int end) {
        this.start = start;
        this.end = end;
        this.label = label;
        this.flags = -1;
    }

    public ItemInfo(int start, int end, int flags, String label) {
        this.start = start;
        this.end = end;
        this.flags = flags;
        this.label = label;
    }
}
