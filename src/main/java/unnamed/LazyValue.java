package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;

public final class LazyValue implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "b");
    // Holds the value; valueUpdater finds this field by the name "b".
    public volatile Object b;
    public volatile Supplier2 initializer;

    /** A value computed by initializer on first use, once, even when threads race. */
    public LazyValue(Supplier2 initializer) {
        this.initializer = initializer;
        this.b = Arrangement.SEVEN;
    }

    /** The value under the name the Java callers use. */
    public final Object get() {
        return getValue();
    }

    @Override
    public final Object getValue() {
        Object obj = this.b;
        Arrangement uninitialized = Arrangement.SEVEN;
        if (obj != uninitialized) {
            return obj;
        }
        Supplier2 supplier = this.initializer;
        if (supplier != null) {
            Object invoke = supplier.invoke();
            AtomicReferenceFieldUpdater updater = valueUpdater;
            do {
                if (updater.compareAndSet(this, uninitialized, invoke)) {
                    this.initializer = null;
                    return invoke;
                }
            } while (updater.get(this) == uninitialized);
        }
        return this.b;
    }

    @Override
    public final boolean isInitialized() {
        return this.b != Arrangement.SEVEN;
    }

    public final String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
