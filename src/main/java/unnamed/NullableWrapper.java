/*
 * Wraps a possibly null object in a WrappedValue bound to this holder, recording whether the
 * object was null.
 */
package unnamed;

public final class NullableWrapper extends ClientHolder {

    public NullableWrapper(Supplier2 orNull) {
        super(orNull);
    }

    public final WrappedValue wrapNullable(Object nullable) {
        return new WrappedValue(this, nullable, nullable == null, null, false);
    }
}
