/*
 * Key pairing an options function with a delegate key; a wrapped key is unwrapped first, so
 * delegates never nest.
 */
package unnamed;

public final class DelegatingWrapper implements ContextKey {
    public final CastFunction options;
    public final ContextKey delegate;

    public DelegatingWrapper(ContextKey key, CastFunction castFunction) {
        // A null key throws NullPointerException here.
        key.getClass();
        this.options = castFunction;
        this.delegate = key instanceof DelegatingWrapper ? ((DelegatingWrapper) key).delegate : key;
    }
}
