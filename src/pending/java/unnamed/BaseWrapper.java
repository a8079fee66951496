/*
 * Final wrapper that passes its value straight to AbstractWrapper and adds nothing else.
 */
package unnamed;

public final class BaseWrapper extends AbstractWrapper {
    public BaseWrapper(WrappedValue value) {
        super(value);
    }
}
