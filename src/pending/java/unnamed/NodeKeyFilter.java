/*
 * Records a node's parent and collects the keys of its children that also occur as keys in the
 * given map, keeping child order and dropping duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class NodeKeyFilter {
    public final ParentRef parent;
    public final LinkedHashSet matchedKeys;

    public NodeKeyFilter(Node node, Map keys) {
        // These getClass calls act as null checks, throwing NullPointerException before any field
        // is assigned.
        node.getClass();
        keys.getClass();
        this.parent = node.parent;
        this.matchedKeys = new LinkedHashSet();
        List list = node.getChildren(false);
        int i = 0;
        int size = list.size();
        while (i < size) {
            Object next = list.get(i++);
            if (keys.containsKey(((Node) next).key)) {
                this.matchedKeys.add(((Node) next).key);
            }
        }
    }
}
