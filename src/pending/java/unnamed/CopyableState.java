/*
 * Node holding a MapBase and a version number. setNext copies both from another CopyableState
 * under MottoExploreHelper.lock, and getNext returns a new node that shares the same content and
 * starts at version 0.
 */
package unnamed;

public final class CopyableState extends LinkedNode {
    public MapBase content;
    public int version;

    public CopyableState(MapBase mapBase) {
        this.content = mapBase;
    }

    @Override
    public final void setNext(LinkedNode linkedNode) {
        linkedNode.getClass();
        CopyableState copyableState = (CopyableState) linkedNode;
        synchronized (MottoExploreHelper.lock) {
            this.content = copyableState.content;
            this.version = copyableState.version;
        }
    }

    @Override
    public final LinkedNode getNext() {
        return new CopyableState(this.content);
    }
}
