/*
 * An EntryBase built from an int that also carries a mutable long value.
 */
package unnamed;

public final class CounterEntry extends EntryBase {
    public long value;

    public CounterEntry(int i) {
        super(i);
    }
}
