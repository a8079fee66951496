/*
 * Wraps a Callback5 so that it receives one value taken from the dependencies it is applied to.
 */
package unnamed;

public final class CallbackInvoker implements Subscriber {
    public final Callback5 callback;

    public CallbackInvoker(Callback5 callback5) {
        this.callback = callback5;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is the identity of the wrapped callback, so two invokers around the same
        // Callback5 are equal and hash alike.
        return (obj instanceof CallbackInvoker) && ((CallbackInvoker) obj).callback == this.callback;
    }

    @Override
    public final void applyTo(Dependencies dependencies) {
        // The value stored under ResolvedKey.KEY is handed to the callback as it is.
        Object value = dependencies.get(ResolvedKey.KEY);
        this.callback.invoke(value);
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
