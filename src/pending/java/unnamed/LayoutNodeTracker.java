/*
 * Tracks a modifier node's key and a list of NodeEntry dependents, and spreads key invalidations
 * through linked trackers. invalidateKey queues each dependent whose key set contains the key on
 * the owner's AndroidComposeView pending list, then moves on to the tracker in the parent field
 * or, without one, to the trackers of the owner's children. findByKey searches through the child
 * chain and then the owner's parent. reset and invoke both re-run the invalidation for the node's
 * own key.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class LayoutNodeTracker implements Supplier2 {
    public final Sortable owner;
    public final ModifierNode modifierNode;
    public final ItemVector children;
    public LayoutNodeTracker parent;
    public LayoutNodeTracker child;
    /**
     * When set, invoke re-invalidates the node's key; reset clears it.
     */
    public boolean dirty;

    public LayoutNodeTracker(Sortable owner, ModifierNode modifierNode) {
        modifierNode.getClass();
        this.owner = owner;
        this.modifierNode = modifierNode;
        this.children = new ItemVector(new NodeEntry[16]);
    }

    public final void reset() {
        this.dirty = false;
        ItemVector itemVector = this.children;
        int count = itemVector.size;
        if (count > 0) {
            Object[] objects = itemVector.elements;
            int index = 0;
            do {
                NodeEntry nodeEntry = (NodeEntry) objects[index];
                // Each entry's target is updated with NodeEntry.DEFAULT_ARG and the entry is
                // marked not invalidated before the key is invalidated again.
                nodeEntry.target.update(NodeEntry.DEFAULT_ARG);
                nodeEntry.invalidated = false;
                index++;
            } while (index < count);
        }
        // includeCurrent false skips the own-key check, so this tracker always processes its key.
        invalidateKey(this.modifierNode.getKey(), false);
    }

    public final ModifierNode findByKey(CompositeBridge key) {
        key.getClass();
        ModifierNode node = this.modifierNode;
        // A match on this node wins over any tracker further away; if this node and the parent's
        // node both have key K, this node is returned.
        if (ObjectEquality.areEqual(node.getKey(), key)) {
            return node;
        }
        LayoutNodeTracker childTracker = this.child;
        if (childTracker != null) {
            ModifierNode found = childTracker.findByKey(key);
            if (found != null) {
                return found;
            }
        }
        Sortable parentNode = this.owner.parent();
        if (parentNode != null) {
            LayoutNodeTracker parentTracker = parentNode.layoutNode;
            if (parentTracker != null) {
                return parentTracker.findByKey(key);
            }
        }
        return null;
    }

    public final void invalidateKey(CompositeBridge key, boolean includeCurrent) {
        // With includeCurrent true, a tracker whose node has the same key queues nothing and
        // passes nothing on. Example: A invalidates K and calls its parent B with true; if B's key
        // is K, B returns at once.
        if (!includeCurrent || !ObjectEquality.areEqual(this.modifierNode.getKey(), key)) {
            ItemVector itemVector = this.children;
            int count = itemVector.size;
            int index = 0;
            if (count > 0) {
                Object[] objects = itemVector.elements;
                int i = 0;
                do {
                    NodeEntry nodeEntry = (NodeEntry) objects[i];
                    nodeEntry.getClass();
                    key.getClass();
                    if (nodeEntry.key.contains(key)) {
                        Sortable sortable = nodeEntry.tracker.owner;
                        AndroidComposeView androidComposeView = sortable.composeView;
                        if (androidComposeView != null) {
                            ItemVector pendingNodes = androidComposeView.h0;
                            // The contains check keeps an entry from being queued twice when
                            // several paths reach it.
                            if (!pendingNodes.contains(nodeEntry)) {
                                pendingNodes.append(nodeEntry);
                            }
                        }
                    }
                    i++;
                } while (i < count);
            }
            LayoutNodeTracker parentTracker = this.parent;
            UnitValue unit = null;
            if (parentTracker != null) {
                parentTracker.invalidateKey(key, true);
                unit = UnitValue.INSTANCE;
            }
            // unit stays null only when there is no parent tracker, which selects the walk over
            // the owner's children instead.
            if (unit == null) {
                ItemVector parentNodes = this.owner.children();
                int count2 = parentNodes.size;
                if (count2 > 0) {
                    Object[] objects2 = parentNodes.elements;
                    do {
                        ((Sortable) objects2[index]).tracker.invalidateKey(key, true);
                        index++;
                    } while (index < count2);
                }
            }
        }
    }

    @Override
    public final Object invoke() {
        if (this.dirty) {
            invalidateKey(this.modifierNode.getKey(), false);
        }
        return UnitValue.INSTANCE;
    }
}
