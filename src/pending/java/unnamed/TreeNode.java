/*
 * A node linked both ways, filled through accept: key 7 sets previous, key 8 sets next, key 10000
 * with a non-null value calls lo7.a, and other keys are ignored. The three walk methods recurse
 * along next or previous until they reach a null link.
 */
package unnamed;

public final class TreeNode implements IndexedValueConsumer {
    public TreeNode previous;
    public TreeNode next;

    @Override // unnamed.IndexedValueConsumer
    public final void accept(int i, Object obj) {
        // Key 7 falls through to the assignment below; for keys 7 and 8, a value that is not a
        // TreeNode throws ClassCastException.
        if (i != 7) {
            if (i == 8) {
                this.next = (TreeNode) obj;
                return;
            } else if (i == 10000 && obj != null) {
                lo7.a();
                return;
            } else {
                return;
            }
        }
        this.previous = (TreeNode) obj;
    }

    /**
     * Recursion depth equals the number of nodes ahead, so a very long chain can overflow the
     * stack.
     */
    public final void releaseForward() {
        TreeNode treeNode = this.next;
        if (treeNode != null) {
            treeNode.releaseForward();
        }
    }

    public final void resetForward() {
        TreeNode treeNode = this.next;
        if (treeNode != null) {
            treeNode.resetForward();
        }
    }

    public final void releaseBackward() {
        TreeNode treeNode = this.previous;
        if (treeNode != null) {
            treeNode.releaseBackward();
        }
    }
}
