/*
 * Linked state record holding a source with counter and offset; setNext copies all three from
 * another record under ActivityHelper.lock, and getNext makes a fresh record with the same source.
 */
package unnamed;

public final class SnapshotState extends LinkedNode {

    public int counter;

    public int offset;

    public SnapshotSource source;

    public SnapshotState(SnapshotSource source) {
        this.source = source;
    }

    @Override
    public final void setNext(LinkedNode next) {

        Object lock = ActivityHelper.lock;

        synchronized (lock) {
            this.source = ((SnapshotState) next).source;
            this.counter = ((SnapshotState) next).counter;
            this.offset = ((SnapshotState) next).offset;
        }
    }

    @Override
    public final LinkedNode getNext() {
        // counter and offset start at 0 in the new record instead of being copied.
        return new SnapshotState(source);
    }
}
