package unnamed;

import java.io.Serializable;

/** A value made by its supplier on first use, once, under a lock; later calls return the same value. */
public final class Lazy2 implements Serializable {

    private static final Object UNSET = new Object();

    private Supplier2 initializer;
    private volatile Object value = UNSET;

    public Lazy2(Supplier2 initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object current = value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            if (value == UNSET) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }

    public boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
