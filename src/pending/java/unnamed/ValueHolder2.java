/*
 * Abstract value holder whose initial value must be non-null, since getClass rejects null. It
 * declares emit, collect and compareAndSet, which take continuation objects, plus getValue.
 */
package unnamed;

public abstract class ValueHolder2 implements ResultSupplier {
    public final Object initial;

    public ValueHolder2(Object initialValue) {
        initialValue.getClass();
        this.initial = initialValue;
    }

    public abstract Object emit(Object value, ContinuationBase continuation);

    public abstract Object getValue();

    public abstract Object collect(Continuation2 continuation2);

    public abstract Object compareAndSet(Continuation2 continuation2, Object value);
}
