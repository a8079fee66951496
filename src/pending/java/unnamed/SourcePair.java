/*
 * An immutable pair of a Function2 source and a Callback3 target. The constructor takes them in
 * the opposite order.
 */
package unnamed;

public final class SourcePair {
    public final Function2 source;
    public final Callback3 target;

    public SourcePair(Callback3 callback, Function2 function2) {
        this.source = function2;
        this.target = callback;
    }
}
