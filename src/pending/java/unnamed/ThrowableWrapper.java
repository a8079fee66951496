/*
 * Concrete subclass that passes a throwable straight to ThrowableHolder's constructor.
 */
package unnamed;

public final class ThrowableWrapper extends ThrowableHolder {
    public ThrowableWrapper(Throwable th) {
        super(th);
    }
}
