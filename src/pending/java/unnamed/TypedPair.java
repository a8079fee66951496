/*
 * Immutable holder pairing a ResultCallback with its ResultContract; the constructor takes the
 * callback first.
 */
package unnamed;

public final class TypedPair {

    public final ResultContract contract;

    public final ResultCallback callback;

    public TypedPair(ResultCallback resultCallback, ResultContract resultContract) {
        this.contract = resultContract;
        this.callback = resultCallback;
    }
}
