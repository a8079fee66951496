/*
 * Bundles parallel lookup arrays with a fallback node. The arrays are stored as passed, not
 * copied, and size is fixed from lengths.length at construction.
 */
package unnamed;

public final class LookupTable {
    public final int[] indexes;
    public final int[] lengths;
    public final int[][][] tables;
    public final TableNode[] children;
    public final TableNode fallback;
    public final int size;

    public LookupTable(int[] lengths, TableNode[] children, int[] indexes, int[][][] tables, TableNode fallback) {
        this.lengths = lengths;
        this.children = children;
        this.tables = tables;
        this.indexes = indexes;
        this.fallback = fallback;
        this.size = lengths.length;
    }
}
