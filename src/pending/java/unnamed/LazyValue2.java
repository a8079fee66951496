/*
 * Serializable base for values that can be peeked at, read, or resolved through a ValueResolver.
 */
package unnamed;

import java.io.Serializable;

public abstract class LazyValue2 implements Serializable {
    public abstract Object peekValue();

    public abstract Object getValue();

    public abstract Object resolve(ValueResolver resolver);

    public abstract boolean isResolved();
}
