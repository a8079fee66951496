/*
 * Pairs an EntryItem with an int index in two final fields.
 */
package unnamed;

public final class IndexedEntry {

    public final EntryItem entry;
    public final int index;

    public IndexedEntry(EntryItem entry, int index) {
        this.entry = entry;
        this.index = index;
    }
}
