/*
 * Each create() builds a new Node keyed by DialogUtils.keyOf of the Sortable held; neither the
 * Sortable nor that key may be null.
 */
package unnamed;

import java.util.Objects;

public final class NodeFactory {
    public final Sortable sortable;

    public NodeFactory(Sortable sortable) {
        sortable.getClass();
        this.sortable = sortable;
    }

    public final Node create() {
        return new Node(Objects.requireNonNull(DialogUtils.keyOf(this.sortable)), false);
    }
}
