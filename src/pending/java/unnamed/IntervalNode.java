/*
 * Holds an integer range whose start can change later while end stays fixed, together with a
 * parent link and a map of children.
 */
package unnamed;

import java.util.HashMap;

public final class IntervalNode {

    public int start;
    public final int end;
    public IntervalNode parent;

    public final HashMap children = new HashMap(0);

    public IntervalNode(int start, int end) {
        // A start equal to end is allowed; a start above end goes to Checks.fail and then throw
        // null.
        if (start <= end) {
            this.start = start;
            this.end = end;
            this.parent = null;
        } else {
            Checks.fail();
            throw null;
        }
    }

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        // The builder is sized for the digits of the identity hash plus four, the length of
        // "Node".
        return ErrorFactory.appendWithInt(identityHashCode, "Node", new StringBuilder(String.valueOf(identityHashCode).length() + 4));
    }
}
